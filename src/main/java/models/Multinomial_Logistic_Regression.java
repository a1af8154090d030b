/*
 * Fits a multinomial logistic model by splitting a categorical target into one binary
 * Logistic_Regression per non-reference category, each fitted against a shared reference category.
 * Call setKvalue first to choose the reference, then regression, which fills Targets, Betas, the
 * Wald arrays and predictors. Only after that do getprobabilites and getclassification work. Input
 * errors are thrown and caught on the spot, so callers see only a printed stack trace and an early
 * return, or null from the two prediction methods.
 */
package models;

import MinoLin.MyException;

import java.util.HashSet;
import java.util.Set;

public class Multinomial_Logistic_Regression {  
	private String K=null;
	private double [][]wald;
	private double [][] wald_pvalue;
	private double [][] Betas;
	private String []Targets;
	private double MAXIMUMlikelihood;
	private int Targetsize=0;
	private int predictors=0;

	/**
	 * Takes effect only if called before regression. A name that matches no category leaves the
	 * reference as whichever category the HashSet yields first.
	 */
	public void setKvalue(String K)
	{
		this.K=K;
	}	

	public void regression(double matrix[][],String Target[],double tolerance,int maxim_Iteration)
	{	
	    // Out-of-range arguments are replaced rather than rejected. Iterations are raised to at
	    // least 1, and a non-positive tolerance becomes 0.0001, the same value the two-argument
	    // overload passes.
	    if(maxim_Iteration<1)maxim_Iteration=1;
	    if(matrix.length!=Target.length)
        try {
			throw new MyException("Your matrix and Target arrays need to have the same length.");
		} catch (MyException e) {
			
			e.printStackTrace();
			return;
		}
		if(tolerance<=0)tolerance=0.0001;
		
		Set<String> target_set=new HashSet<String>();
		for(int i=0;i<Target.length;i++)
			{
			 target_set.add(Target[i]);	
			}
		// The category order comes from HashSet iteration, so it is not the order of first
		// appearance in Target. Column k of every result follows this array.
		Targets=target_set.toArray(new String[target_set.size()]);
		Targetsize=Targets.length;
		
		if(Targetsize<3)
		try {
			throw new MyException("Your Target Variable needs to have more than 2 distinct categories, else you may use a simple Binary Logistic model");
		} catch (MyException e) {
			
			e.printStackTrace();
			return;
		}
		// Set once the checks pass, so a rejected call leaves the earlier fit usable. The matrix
		// needs at least one row.
		predictors=matrix[0].length;

		int reference_index=-1;
		
		if(this.K!=null)
				{					
					for(int i=0;i<Targets.length;i++)
							if(Targets[i].equals(this.K))
							   {
								reference_index=i;
								break;
							   }
				}
		
		// the chosen reference category is moved to index 0
		if(reference_index>0)
				{
				    
					String tobe_replaced=Targets[0];
					Targets[0]=Targets[reference_index];
					Targets[reference_index]=tobe_replaced;
            	}
		
	    for(int i=0;i<Targets.length;i++)
	    {
	    	System.out.println();
	    }
	   	
	    // Column 0 is a constant 1 for the intercept, so Betas[k][0] is the intercept and
	    // Betas[k][j+1] pairs with input column j. For example, 2 predictors give 3 columns.
	    double [][] basic_set= new double[matrix.length][matrix[0].length+1];
	    
	    for(int i=0;i<matrix.length;i++)	    	
	    	{
	    	basic_set[i][0]=1;
	       	for(int j=0;j<matrix[0].length;j++)basic_set[i][j+1]=matrix[i][j];
	    	}
	    // Row k-1 of each of these arrays belongs to Targets[k], which gives Targetsize-1 rows.
	    // The reference has no row.
	    Betas=new double[Targetsize-1][basic_set[0].length];
	    wald=new double[Targetsize-1][basic_set[0].length];
	    wald_pvalue=new double[Targetsize-1][basic_set[0].length];
	    
	    this.MAXIMUMlikelihood=0;
	    for(int k=1;k<Targetsize;k++)
	    {
	    // Each non-reference category is fitted as its own binary model on its rows and the
	    // reference's rows alone, so its betas are the log odds against the reference that the
	    // probabilities below take. Reference rows get 0.
	    int pair_rows=0;
	    // The first pass only counts rows so the arrays can be sized exactly. The second pass
	    // fills them, and its pair_set rows are the same arrays as basic_set rows, not copies.
	    for(int i=0;i<Target.length;i++)if(Target[i].equals(Targets[k])||Target[i].equals(Targets[0]))pair_rows++;
	    double [][] pair_set=new double[pair_rows][];
	    double [] Binary_Target =new double[pair_rows];
	    pair_rows=0;
		for(int i=0;i<Target.length;i++)
			{
				if(Target[i].equals(Targets[k])||Target[i].equals(Targets[0]))
				{
					pair_set[pair_rows]=basic_set[i];
					if(Target[i].equals(Targets[k]))Binary_Target[pair_rows]=1;
					pair_rows++;
				}
			}
		
		Logistic_Regression binary_model=new Logistic_Regression();
		binary_model.regression(pair_set, Binary_Target,false,tolerance,maxim_Iteration);
		
		double [] beta=binary_model.getbetas();
		double [] walds=binary_model.getWald();
		double [] wald_pvalues=binary_model.getWald_P_Values();
		for(int j=0;j<beta.length;j++)
		   {
			Betas[k-1][j]=beta[j];
			wald[k-1][j]=walds[j];
			wald_pvalue[k-1][j]=wald_pvalues[j];
		   }
		
		// Holds the sum of the binary fits' values, each over its own pair of categories.
		this.MAXIMUMlikelihood+=binary_model.getMAXIMUMlikelihood();
		System.out.println("K is : "+k);
	    }
	}
	
	public void regression(double matrix[][],String Target[])
	{
		 this.regression(matrix, Target, 0.0001,20);
	}
	
/**
 * Computes a softmax in which the reference's linear score is fixed at 0. With 3 categories and
 * scores 0 and ln2 for categories 1 and 2, the exponentials are 1, 1 and 2, the sum is 4, and the
 * row becomes 0.25, 0.25, 0.5.
 */
public double[][] getprobabilites(double[][] matrix)
{		
	if(Targets==null||Targets.length<3)
	    try {
			throw new MyException("The Create_Logic method needs to be run successfully in order to create the "
					+ "logic before attempting classifying a new set");
		} catch (MyException e) {
			
			e.printStackTrace();
			return null;
		}
		
		 
		    // The input holds predictors only, with no intercept column, and needs at least one
		    // row.
		    if(matrix[0].length!=this.predictors)
			try {
				throw new MyException("The number of columns in the given array needs to be the same with the number of"
				+ "columns of the principal array used in the regerssion method");
			} catch (MyException e) {
				
				e.printStackTrace();
				return null;
			}
		    
		    
		    double [][] probabilities=new double[matrix.length][this.Targetsize];
		    
		  
		    
		    for(int i=0;i<matrix.length;i++)	    	
		    	{
		    	// the reference category has exp(0)=1
		    	double sum=1;
		    	probabilities[i][0]=1;
		    	
		    	for(int k=0;k<this.Betas.length;k++)
		    	{
		    	probabilities[i][k+1]=this.Betas[k][0];
		    	
		    	for(int j=0;j<predictors;j++)
		    	probabilities[i][k+1]=probabilities[i][k+1]+this.Betas[k][j+1]*matrix[i][j];
		    	
		    	probabilities[i][k+1] =Math.exp(probabilities[i][k+1]);
	    		sum+=probabilities[i][k+1];
	    		
		    	}
		    	
		    	for(int k=0;k<this.Targetsize;k++)
		    	{
		    	probabilities[i][k]=probabilities[i][k]/sum;
		    	}
		    	
                
		    	}

		 return probabilities;
	}	

	 /**
	  * Returns the category with the largest exponentiated score, so no normalisation is needed.
	  * Because the comparison is strict, ties keep the earlier category, and a score of exactly 0
	  * never beats the reference. For example, exponentials of 1, 0.8 and 1.5 pick Targets[2].
	  */
	 public String[] getclassification(double[][] matrix)
	 {
		    
		if(Targets==null||Targets.length<3)
		    try {
				throw new MyException("The Create_Logic method needs to be run successfully in order to create the "
						+ "logic before attempting classifying a new set");
			} catch (MyException e) {
				
				e.printStackTrace();
				return null;
			}
			
			 
			    if(matrix[0].length!=this.predictors)
				try {
					throw new MyException("The number of columns in the given array needs to be the same with the number of"
					+ "columns of the principal array used in the regerssion method");
				} catch (MyException e) {
					
					e.printStackTrace();
					return null;
				}
			    
			    String[] prediction=new String[matrix.length];
			    
			  
			    
			    for(int i=0;i<matrix.length;i++)	    	
			    	{
			    	// the reference category scores exp(0)=1
			    	double max=1,temp;
			    	prediction[i]=this.Targets[0];
			    	
			    	for(int k=0;k<this.Betas.length;k++)
			    	{
			    	
			    	temp=this.Betas[k][0];
			    	
			    	for(int j=0;j<predictors;j++)
		    		temp=temp+this.Betas[k][j+1]*matrix[i][j];
		    	
		    	temp =Math.exp(temp);
	    		
		    	if(temp>max)
		    		{
		    		max=temp;
		    		prediction[i]=this.Targets[k+1];
		    		}
			    	}
			    	
			    	}

			 return prediction;
	 }

	 	 /**
	 	  * The getters return the internal arrays themselves, so changes made by a caller alter
	 	  * the fitted model.
	 	  */
	 	 public double [][] getbetas()
	 	 {
	 		 return this.Betas;
	 	 }

	public double [][] getwalds()
	{
		return this.wald;
	}
	 
	public double [][] getwaldpvalues()
	{
		 return this.wald_pvalue;
	}
	 
	public double getmaximumlikelihood()
	{
		return this.MAXIMUMlikelihood;
	}

	public String[] get_distinct_values()
	{
		return this.Targets;
		
	}
	
}
