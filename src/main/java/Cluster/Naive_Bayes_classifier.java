package Cluster;

import MinoLin.DescriptiveStatistics;
import MinoLin.MyException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Gaussian naive Bayes with equal class priors. Create_Logic must succeed before Classify or
 * getprobabilities. Row c of the means and variances belongs to Targets[c].
 */
public class Naive_Bayes_classifier {
	
	//this is a double[Target.lenght][predictor cols] with the means of each dataset's column that sliced by the non-neutral Targets
	double[][] means_per_predictor;
	double[][] variances_per_predictor;
	String[]Targets;
	int predictors=0;
	
	/**
	 * Row i of Predictors is labelled by Target[i]. Class order comes from HashSet iteration, not
	 * from the order the labels appear in, so read class names from get_target() rather than
	 * assuming an order.
	 */
	public void   Create_Logic(double[][] Predictors, String[] Target) {
		
		//validation of the arrays quality
		if(Predictors.length!=Target.length) {
			 
			try {
				throw new MyException("The Predictors' and Target arrays need to have the same length.");
			} catch (MyException e) {
				 
				e.printStackTrace();
				return  ;
			}}
		
		//detecting the distinct value of Target
		
		Set<String> target_set = new HashSet<String>();
		 
        for(int i=0; i< Target.length;i++)
        {
        	target_set.add(Target[i]);
        }
       
        
        Targets=target_set.toArray(new String[target_set.size()]);
        int Targetsize=Targets.length;
    	// Targets is set before the class-count check, so after a failed call with one class,
    	// Classify still refuses because Targets.length is below 2. The column count is taken from
    	// row 0.
    	predictors=Predictors[0].length;
		
		
		//validation
		if(Targetsize<2) {
			 
			try {
				throw new MyException("Your Target Variable needs to have 2 or more distinct categories");
			} catch (MyException e) {
				 
				e.printStackTrace();
				return  ;
			}}
		
		
		means_per_predictor=new double[Targetsize][Predictors[0].length];
		variances_per_predictor=new double[Targetsize][Predictors[0].length];
		
		//classes = Targesize
		for(int classes=0;classes<Targetsize;classes++) {
			
			
			ArrayList<DescriptiveStatistics>hold_stats=new ArrayList<DescriptiveStatistics>();
			
			for(int j=0;j<Predictors[0].length;j++) {
			DescriptiveStatistics stats = new DescriptiveStatistics();
			hold_stats.add( stats);
			}
			

			//@@@@@@@@@@@@     Assessing if the row corresponds to the non neutral dataset's class ---> Targets[classes]
			for(int i=0;i<Target.length;i++) {
				if(Target[i].equals(Targets[classes])) {
				
					//@@@@@@@@@@@@@@@@@@   Routine cuting slices out of the datasets' columns ------>  Predictors[i][j]
										
					 for(int j=0;j<hold_stats.size();j++) {
						hold_stats.get(j).addValue(Predictors[i][j]);
                      }
				}
			}// end of i loop
			
			//--------------- Calculate Mean and Variance of Slice
			for(int j=0;j<hold_stats.size();j++) {
			 means_per_predictor[classes][j]=hold_stats.get(j).getMean();
			 variances_per_predictor[classes][j]= hold_stats.get(j).getVariance();
			 // A class with one row (variance NaN) or one value in a column (variance 0) would make
			 // the density below 0/0, so it gets a tiny variance: a narrow bell around its mean.
			 if(!(variances_per_predictor[classes][j]>0)) { variances_per_predictor[classes][j]=1e-9; }
			}
			
		}//@@@@@@@@@   end of classes loop
		
		
		
	}
	
	
	//getter of main member 
	public double[][] Get_means(){
		return means_per_predictor;
	}
	
	//getter of main member 
	public double[][] Get_variances(){
		return variances_per_predictor;
	}
	
	//getter of targets 
		public String[] get_target(){
			return Targets;
		}
	
	/**
	 * Summary:
	 * 
	 * This classifies a set with respect to a number of predictors. This class takes in a predictor matrix and predicts a target vector
	 * 
	 * Documentation:
	 * 
	 * Use this to classify a supplied set with respect to predictors. This is the mathematical logic behind the predictions:
	 * 
	 * 
	 * Apriori probability: I assume all classes to have equal appear to the world meaning its 1/number of classes >> 1/2
	 * 
	 * Posterior Probability: Yes*No* --> (1/sqrt(2*PI*variance))*exp( -(x-mean)^2/(2*variance)  )
	 * 
	 * g(x) = P(predictor1 | class) *P( predictor2 | class)* P(predictor3 | class)*...*P(predictor n | class) * apriori probability
	 * 
	 * So the probability of classifying a new row of predictors x to that given class iz:
	 * 
	 * P(x1|class) * P(x2|class) * ...*P(xi|class) *apriori probability
	 * 
	 * No need to multiply with apriori probability you can skip this step because in the entire dataset the apriori probability will be the same!
	 * 
	 * @param Array the predictor rows to classify
	 * @return the predicted target of every row
	 */
	public String[] Classify(double[][] Array) {
		//validation
		if( Targets  ==null || Targets.length<2) {
			 
			try {
				throw new MyException("The Create_Logic method needs to be run successfully in order to create the logic before attempting classifying a new set");
			} catch (MyException e) {
				 
				e.printStackTrace();
				return  null;
			}}
		//validation
		if( Array[0].length !=predictors) {
			 
			try {
				throw new MyException("The number of columns in the given array needs to be the same with the number of"
						+ "columns of the principal array used in Create_Logic method");
			} catch (MyException e) {
				 
				e.printStackTrace();
				return  null;
			}}
		
		
		
		
		String[] Prediction=new String[Array.length];
		
		//Observations
		for(int i=0;i<Array.length;i++) {
			// Densities are never negative, so the first class always replaces this start value.
			// With >= a tie goes to the class later in Targets.
			double max=-9.999999999999998E13;
			//classes
			for(int classes=0;classes<Targets.length;classes++) {
				
				double product=1;
				//Predictors
				for(int j=0;j<predictors;j++) {
					// Product of one normal density per column. The equal prior scales every class
					// alike and is left out. For variance 1 at x equal to the mean, one factor is
					// 1/sqrt(2π), about 0.399. With many columns the product can underflow to 0
					// for every class, and then the last class wins.
					product=product*( (1/Math.sqrt( 2*Math.PI*variances_per_predictor[classes][j]     ))*Math.exp(  -( (Array[i][j]-means_per_predictor[classes][j])*(Array[i][j]-means_per_predictor[classes][j]))/(2*variances_per_predictor[classes][j])      )   );
				}
				
				if(product>=max) {
					max=product;
					Prediction[i] = Targets[classes];
				}
				
			}
		}
		
		return Prediction;
		
	}

	
	
	/**
	 * Summary:
	 * 
	 * This calculates class probabilities for a number of predictors. It takes in a predictor array and generates a matrix with class probabilities
	 * 
	 * Documentation:
	 * 
	 * This applies exactly the same schematic that Classify(double[][] Array) does, but it reports how good the prediction is.
	 * 
	 * @param Array the predictor rows to evaluate
	 * @return the class probabilities of every row
	 */
	public double[][] getprobabilities(double[][] Array) {
		//validation
		if( Targets  ==null || Targets.length<2) {
			 
			try {
				throw new MyException("The Create_Logic method needs to be run successfully in order to create the logic before attempting classifying a new set");
			} catch (MyException e) {
				 
				e.printStackTrace();
				return  null;
			}  }
		//validation
		if( Array[0].length !=predictors) {
			 
			try {
				throw new MyException("The number of columns in the given array needs to be the same with the number of"
						+ "columns of the principal array used in Create_Logic method");
			} catch (MyException e) {
				 
				e.printStackTrace();
				return  null;
			}}
		
		
		
		double[][]probabilities=new double[Array.length] [Targets.length];
		
		 
		// One maximum across all rows and classes, not per row. Dividing a row by a common
		// constant leaves its ratios unchanged.
		double grand_max=-9.999999999999998E13;
		//Observations
		for(int i=0;i<Array.length;i++) {
			
			//classes
			for(int classes=0;classes<Targets.length;classes++) {
				
				double product=1;
				//Predictors
				for(int j=0;j<predictors;j++) {
					product=product*( (1/Math.sqrt( 2*Math.PI*variances_per_predictor[classes][j]     ))*Math.exp(  -( (Array[i][j]-means_per_predictor[classes][j])*(Array[i][j]-means_per_predictor[classes][j]))/(2*variances_per_predictor[classes][j])      )   );
				}
				//grand max
				if(product>=grand_max) {
					grand_max=product;
				}
				
				probabilities[i][classes]=product;
			}
		}
		
		
		//ROW WISE PROBABILITY STANDARDIZATION
		for(int i=0;i<Array.length;i++) {
			double sum_of_probabilities=0;
			
			for(int classes=0;classes<Targets.length;classes++) {
				probabilities[i][classes]= probabilities[i][classes]/grand_max;
				sum_of_probabilities=sum_of_probabilities+probabilities[i][classes];
			}
			
			//turning the absolute probability to conditional
			for(int classes=0;classes<Targets.length;classes++) {
				// Each row ends summing to 1, e.g. products 0.02 and 0.06 become 0.25 and 0.75. A
				// row whose products are all 0 gives 0/0, that is NaN.
				probabilities[i][classes]=probabilities[i][classes]/sum_of_probabilities;
				
			}
		}
		
		
		
		
		return probabilities;
		
	}	
	
	
}
