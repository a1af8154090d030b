package Tests;

import MinoLin.MyException;
import MinoLin.Pearson_Correlation;

import Matrix.Inverse_Square_Matrix;

import models.LeastSquare_Regression;

public class VIF_Tolerance {

	/**********************************************************************************
	 * This function is used in order to calculate the VIF (Variance Inflation Factor)
	 * and the Tolerance (TOL). 
	 * Variance Inflation factor is used for the detection of multicollinearity
	 * VIF value depends on the Tolerance. lower tolerance ~ higher multicollinearity
	 * the minimum number of columns has to be equal to 2
	 * The array of doubles input has to have the form 
	 * {{double,double,...}.
	 *  {double,double,...}......} 
	 * where each row stores data for a specific observation
	 **********************************************************************************/
	
	private double[][] other_columns; 
	private double[] current_column;	
	private double[] VIF;
	private double[] TOL;
	
	
	public void get_VIF_TOL_old (double[][] variables) {
		// This needs at least one row. The column count is taken from the first row only.
		if (variables[0].length<2) {
			try {
				throw new MyException("The calumns of the supplied arrays cannot be less than 2");
			} catch (MyException e) {
				e.printStackTrace();
				return;
			}
		}
		
		// These buffers are reused for every column. Each pass overwrites every cell.
		other_columns = new double[variables.length][variables[0].length-1];
		current_column = new double [variables.length];
		VIF = new double[variables[0].length];
		TOL = new double[variables[0].length];
        int[] other_indexes = new int[variables[0].length-1];
		for (int it = 0 ; it <variables[0].length;it++ ) {
			
			// indices of all columns except the current one
			int k = 0;
			// This loop fills other_indexes with every column index except it. The i-- repeats a slot when
			// k hits it. With 3 columns and it=1, the result is {0,2}.
			for (int i = 0 ; i<variables[0].length-1;i++) 
			{
				if (k!=it) {
					other_indexes[i]=k;
				    k++;
				}
				else {
					k++;
					i--;
				}
			}
			
			for (int i = 0;i<variables.length; i++) {
				current_column[i] = variables[i][it];
				for (int j = 0;j<variables[0].length-1;j++) {
					other_columns[i][j] = variables[i][other_indexes[j]];
				}
			}
			
			try {
					LeastSquare_Regression regression = new LeastSquare_Regression();
					regression.regression(other_columns,current_column);
					double rsquare = regression.getRSquared();
					// A regression with no R squared (NaN) fails into the catch below, as before.
					if (Double.isNaN(rsquare)) { throw new MyException("The regression gave no R squared"); }
				    // An R² of 0.8 gives TOL 0.2 and VIF 5.
				    TOL[it] = (1d - rsquare);
					VIF [it]= (1d/(1d -rsquare));
			}catch (Exception e) {
				TOL[it] = 0;
				VIF [it] = 0;
			}
		}
	}
	/**
	 * Calculates both Tolerance and Variance Inflation Factor.
	 * This algorithm uses the inversion of the Pearson Correlation matrix of the variables used.
	 * Array form should be
	 * {{double,double,....},
	 *  {double,double,....}
	 *  .
	 *  .}  where each row stores data for a specific observation
	 * @param variables the observations, one column per variable
	 */
	public void get_VIF_TOL (double[][]variables) {
		if (variables[0].length<2) {
			try {
				throw new MyException("The calumns of the supplied arrays cannot be less than 2");
			} catch (MyException e) {
				e.printStackTrace();
				return;
			}
		}
		
		VIF = new double[variables[0].length];
		TOL = new double[variables[0].length];
		
		Pearson_Correlation corr = new Pearson_Correlation();
		double[][] correlation_matrix = corr.getCorrelationMatrix(variables);
		
		Inverse_Square_Matrix inverse = new Inverse_Square_Matrix();
		double[][] Inverse_correlation = inverse.performLU(correlation_matrix);
		
		for (int i = 0 ; i<Inverse_correlation.length;i++) {
			// The diagonal of the inverse correlation matrix is each variable's VIF, and the
			// tolerance is its reciprocal.
			VIF[i] = Inverse_correlation[i][i];
			TOL[i] = 1/VIF[i];
		}
		
	}
	/**
	 * returns the VIF factors of each variable
	 * @return the VIF of each variable
	 */
	public double [] get_VIF (){
		return VIF;
	}
	/**
	 * returns the variable's Tolerance
	 * @return the Tolerance of each variable
	 */
	public double [] get_TOL(){
		return TOL;
	}
}
