/*
 * Fits a least-squares linear regression of Y on the columns of X, optionally with a prepended
 * column of ones, and keeps the coefficients, sums of squares, F and t tests, R squared variants,
 * a Durbin-Watson ratio and two selection criteria as fields. The three-argument regression first
 * clears every result to null or NaN, then validates, solves for Beta, and derives predictions,
 * residuals and the statistics from them in that order. The getters only read those fields; they
 * print a stack trace and return null or NaN when no fit has succeeded. get_Betas_only computes
 * Beta alone, and score applies a given coefficient vector to new rows.
 */
package models;

import MinoLin.DescriptiveStatistics;
import MinoLin.FDistribution;
import MinoLin.MyException;
import MinoLin.Tdistribution;

import Matrix.Inverse_Square_Matrix;
import Matrix.TwoDmatrix;

/** @Performs Linear regression given the design matrix , Y array and various regression criteria .
* 
*/
public class LeastSquare_Regression {

	/**
	 * Overwritten by each regression and get_Betas_only call, so it reflects the most recent fit
	 * rather than the default.
	 */
	boolean addconstant = true ; 
	// Whether the one-argument regression fits a constant, set by setDefaultContant alone.
	boolean defaultconstant = true ; 
	/**
	 * With a constant, Beta[0] is the intercept and Beta[j+1] belongs to column j of X; without
	 * one, Beta[j] belongs to column j.
	 */
	double [] Beta ;
	/**
	 * NaN in these fields marks a statistic as not computed, which is the only test the scalar
	 * getters apply.
	 */
	double F_Statistic , F_Statistic_Pvalue,regsumsquares , resisumsquares , totalsumsquares ,regMeansquares , resiMeansquares ,regdegrees , residegrees ,totaldegrees, DW , R ,R_Squared, adjR_Squared, SE;
	double[] T_stat, T_Pvalues, standard_errors ,residuals,prediction;
	double PC , SBC;
	
	/**Performs Linear regression with a constant, unless setDefaultContant(false) was called
	 * */
	public  void regression (double[][] X ,double[] Y){
		// Delegates with defaultconstant, so only setDefaultContant changes what this overload
		// does.
		regression(X,Y,defaultconstant);
	}
	/**Performs Linear regression, with or without constant
	 * */
	public  void regression (double[][] X ,double[] Y , boolean addconstant ){
		this.addconstant = addconstant;
		// A rejected call leaves no earlier results behind, so the getters refuse until a fit succeeds.
		Beta = T_stat = T_Pvalues = standard_errors = residuals = prediction = null;
		F_Statistic = F_Statistic_Pvalue = regsumsquares = resisumsquares = totalsumsquares = regMeansquares = resiMeansquares = regdegrees = residegrees = totaldegrees = DW = R = R_Squared = adjR_Squared = SE = PC = SBC = Double.NaN;
		// Each MyException is caught right where it is thrown, so the caller sees no exception,
		// only a printed stack trace and an early return with all results still cleared.
		if (X.length != Y.length ) {
			try {
				throw new MyException("Your arrays need to have the same length.");
					} catch (MyException e) {
				e.printStackTrace();
				return  ;
							}
		}
		// Three rows is the floor; with fewer, the degrees of freedom below leave little or
		// nothing for the residuals.
		if (X.length < 3 ) {
			try {
				throw new MyException("Your data size (rows) needs to be 3 or more.");
					} catch (MyException e) {
				e.printStackTrace();
				return  ;
							}
		}
		double[][] extended_X ;
		if (addconstant){
			// The ones go in column 0, which is why Beta[0] comes out as the intercept.
			extended_X = new double[X.length][X[0].length +1 ];
			for(int i = 0 ; i<extended_X.length ; i++){
				extended_X[i][0] = 1 ; 
				for (int j = 0 ; j<X[0].length ; j++){
					extended_X[i][j+1] = X[i][j];
				}
			}
		}
		else {
			// The caller's array is used as is, with no copy.
			extended_X = X;
		}
		
		Inverse_Square_Matrix inverter = new Inverse_Square_Matrix();
		TwoDmatrix normal= new   TwoDmatrix();
		TwoDmatrix transposed;
		TwoDmatrix  inverse;
		TwoDmatrix  for_betas;
		// These steps solve the normal equations: the transpose of the design times the design is
		// inverted, and Beta is that inverse times the transpose times Y.
		normal.create2dmatrxi(extended_X);
		transposed= normal.transposematrix(	);
		normal = transposed.multiply(normal);
		inverse = inverter.performLUmatrix(normal);
		// transposed is read again on the next line without reassignment, so this call updates it
		// in place; it must stay after the product on the line above, which still needs the plain
		// transpose.
		transposed.MultiplyEqual(Y);
		for_betas = inverse.multiply(transposed);
		Beta = for_betas.GetSingleColumn(0);
		// Counts only the columns of X, never the added constant column.
		regdegrees = X[0].length; //NUMBER OF INDEPENDENT VARIABLES 
		totaldegrees =  X.length;
		if (addconstant ){
			// With a constant the total degrees of freedom drop to n - 1, matching the centered
			// total sum of squares chosen below.
			totaldegrees = X.length-1 ;
		}
		
		// For n = 10 rows and p = 2 predictors with a constant this is 9 - 2 = 7.
		residegrees = totaldegrees - regdegrees;
		
		prediction = new double[X.length];
		// The loop skips the ones column and adds Beta[0] separately, which gives the same sum as
		// multiplying every column.
		int first_predictor =0;
		double intercept =0;
		if (addconstant){
			first_predictor =1 ;
			intercept = Beta[0];
		}
		for ( int i =0 ; i <X.length;i ++){
			for (int j = first_predictor;j<Beta.length ;j++){
				prediction[i] = prediction[i] + Beta[j] * extended_X[i][j];
			}
			prediction[i] = prediction[i] + intercept;
		}
		residuals = new double[Y.length];
		for ( int i = 0 ;i < Y.length ;i ++){
			residuals[i] = Y[i] - prediction[i];
		}
		DescriptiveStatistics stats = new DescriptiveStatistics();
		stats.addArray(residuals);
		resisumsquares = stats.getSumsq(); 
		stats.setArray(Y);
		
		// The deviation sum of squares is used with a constant and the raw sum of squares without,
		// so R squared is measured against the mean or against zero to match.
		if (addconstant){
			totalsumsquares = stats.getDevSumsq();
		}else {
			totalsumsquares = stats.getSumsq();
		}
		// Taken by subtraction rather than summed from the predictions.
		regsumsquares = ( totalsumsquares - resisumsquares);
		// If Y is constant and a constant is fitted, both sums can be zero and 0/0 gives NaN,
		// after which getRSquared refuses to return it.
		R_Squared =   (regsumsquares /totalsumsquares);
		R = Math.sqrt(R_Squared);
		regMeansquares = ( regsumsquares /regdegrees);
		// A residegrees of zero, such as three rows with two predictors and no constant against
		// three rows total, makes this infinite or NaN.
		resiMeansquares = (resisumsquares / residegrees);
		
		F_Statistic = regMeansquares / resiMeansquares;
		FDistribution F = new FDistribution();
		// The F statistic is evaluated with regdegrees numerator and residegrees denominator
		// degrees of freedom.
		F_Statistic_Pvalue = F.generate_distribution(regdegrees , residegrees, F_Statistic);
		SE = Math.sqrt(resiMeansquares);
		// Total over residual degrees of freedom: (n - 1)/(n - 1 - p) with a constant, n/(n - p)
		// without. For n = 10 and p = 2 with a constant the factor is 9/7.
		adjR_Squared=  1-  (1- R_Squared)* totaldegrees / residegrees;
		// Uses totaldegrees, not the row count. For n = 10 and p = 2 with a constant the factor is
		// (9 + 2)/(9 - 2) = 11/7, applied to 1 - R squared.
		PC = (1-R_Squared) * (totaldegrees + X[0].length ) / (totaldegrees- X[0].length);
		// Computed as totaldegrees times the log of the residual sum over totaldegrees, plus p
		// times the log of totaldegrees.
		SBC =( totaldegrees * Math.log (resisumsquares / totaldegrees) + X[0].length * Math.log(totaldegrees));
		// Sums squared differences of consecutive residuals, so the row order of X and Y matters.
		// For residuals 1, -1, 1 the sum is 4 + 4 = 8 and the residual sum of squares is 3, giving
		// 8/3.
		DW=0;
		for (int i = 1 ; i < residuals.length ; i++){
			DW = DW +(residuals[i] - residuals[i - 1]) *  (residuals[i] - residuals[i - 1]);
		}
		DW = DW / resisumsquares ;
		//Variance Covariance Matrix ////
		double[][] Variance_Covariance = new double [extended_X[0].length][extended_X[0].length];
		// Sized by extended_X, so with a constant row and column 0 belong to the intercept, in the
		// same order as Beta.
		for (int i = 0; i<Variance_Covariance.length ; i++){
			for (int j = 0; j<Variance_Covariance.length ; j++){
				Variance_Covariance[i][j] = inverse.GetDataPoint(i, j) * resiMeansquares;				
			}
		}
		
	T_stat =new double[Beta.length];
	T_Pvalues =  new double[Beta.length];
	standard_errors = new double[Beta.length];
	Tdistribution T = new Tdistribution();
	for (int i = 0; i < Beta.length ; i++){
		// The standard error is the square root of the diagonal entry, the scaled inverse from the
		// normal equations.
		standard_errors[i] = Math.sqrt(Variance_Covariance[i][i]);
		T_stat[i] = Beta[i]/standard_errors[i];
		// The value from the t distribution with residegrees degrees of freedom is doubled for a
		// two-sided test.
		T_Pvalues[i] = T.generate_distribution(residegrees,T_stat[i]) * 2;
	}
		
}
	//ONLY BETAS //
	
	public  double[] get_Betas_only (double[][] X ,double[] Y , boolean addconstant ){
		// Replaces Beta and addconstant but leaves every other statistic as the last regression
		// call left it, so getBetas can then disagree with the remaining getters.
		this.addconstant = addconstant;
		if (X.length != Y.length ) {
			try {
				throw new MyException("Your arrays need to have the same length.");
					} catch (MyException e) {
				e.printStackTrace();
				return  null  ;
							}
		}
		if (X.length < 3 ) {
			try {
				throw new MyException("Your data size (rows) needs to be 3 or more.");
					} catch (MyException e) {
				e.printStackTrace();
				return  null   ;
							}
		}
		double[][] extended_X ;
		if (addconstant){
			extended_X = new double[X.length][X[0].length +1 ];
			for(int i = 0 ; i<extended_X.length ; i++){
				extended_X[i][0] = 1 ; 
				for (int j = 0 ; j<X[0].length ; j++){
					extended_X[i][j+1] = X[i][j];
				}
			}
		}
		else {
			extended_X = X;
		}
		
		Inverse_Square_Matrix inverter = new Inverse_Square_Matrix();
		TwoDmatrix normal= new   TwoDmatrix();
		TwoDmatrix transposed;
		TwoDmatrix  inverse;
		TwoDmatrix  for_betas;
		normal.create2dmatrxi(extended_X);
		transposed= normal.transposematrix(	);
		normal = transposed.multiply(normal);
		inverse = inverter.performLUmatrix(normal);
		transposed.MultiplyEqual(Y);
		for_betas = inverse.multiply(transposed);
		Beta = for_betas.GetSingleColumn(0);
		
		return Beta; 
	}
	
	//ONLY SCORE 
	
	public double[] score (double[][] X , double[] beta , boolean Constant ){
		double[] betas  ;
		// With a constant, beta[0] is taken as the intercept and the rest as slopes. For beta {2,
		// 3, 4}, the intercept is 2, the slopes are {3, 4}, and X must have two columns.
		int columns = beta.length-1;
		betas= new double[beta.length-1];
		for (int i = 0 ; i<betas.length ; i++){
			betas[i] = beta[i+1];
		}
		double intercept = beta[0];
		// Without a constant the whole vector is used as slopes and X must have as many columns as
		// beta.
		if (Constant == false ){
			betas = beta;
			intercept =0 ; 
			columns = beta.length;		
		}
		
		// Only the first row is checked, so shorter later rows are not caught here.
		if ( X[0].length != columns ){
			try {
				throw new MyException("The number of columns in the given array needs to be the same with the beta length");
					} catch (MyException e) {
				e.printStackTrace();
				return null;
							}
			
		}
		double[] predicted_values = new double[X.length];
		for ( int i = 0; i<X.length ; i++){
			for (int j = 0 ; j <betas.length ; j++){
				predicted_values[i] = predicted_values[i] + ( betas[j] * X[i][j] );
			}
			predicted_values[i] = predicted_values[i] +intercept;
		}
		
		return predicted_values; 
	}
	

	
	public double[] getBetas (){
		
		// Beta is set to null at the start of each regression call, so this also refuses after a
		// rejected call.
		if ( Beta == null || Beta.length==0){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return null;
							}
		}
		return Beta; 
	}
	/**
	 * Each scalar getter below follows the same rule: NaN means the last regression did not
	 * finish, and NaN is returned after printing a stack trace.
	 */
	public double getFStatistic (){
		
		
		if ( Double.isNaN(F_Statistic)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return F_Statistic; 
	}
	public double getFStatisticPvalue(){
		if ( Double.isNaN(F_Statistic_Pvalue)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return F_Statistic_Pvalue; 
	}
	public double getRegSumSquares (){
		if ( Double.isNaN(regsumsquares)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return regsumsquares; 
	}
	public double getResiSumSquares (){
		if ( Double.isNaN(resisumsquares)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return resisumsquares; 
	}
	public double getTotalSumSquares (){
		if ( Double.isNaN(totalsumsquares)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return totalsumsquares; 
	}
	public double getRegMeanSquares (){
		if ( Double.isNaN(regMeansquares)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return regMeansquares; 
	}
	public double getResiMeanSquares (){
		if ( Double.isNaN(resiMeansquares)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return resiMeansquares; 
	}
	public double getRegDegreesFreedom (){
		if ( Double.isNaN(regdegrees)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return regdegrees; 
	}
	public double getResiDegreesFreedom (){
		if ( Double.isNaN(residegrees)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return residegrees; 
	}
	public double getTotalDegreesFreedom (){
		if ( Double.isNaN(totaldegrees)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return totaldegrees; 
	}
	public double getDW (){
		if ( Double.isNaN(DW)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return DW; 
	}
	public double getR (){
		if ( Double.isNaN(R)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return R; 
	}
	public double getRSquared (){
		if ( Double.isNaN(R_Squared)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return R_Squared; 
	}
	public double getadjRSquared (){
		if ( Double.isNaN(adjR_Squared)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return adjR_Squared; 
	}
	public double getSE (){
		if ( Double.isNaN(SE)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return SE; 
	}
	public double getPC (){
		if ( Double.isNaN(PC)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return PC; 
	}
	public double getSBC (){
		if ( Double.isNaN(SBC)){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN ;
							}
		} 
		return SBC; 
	}
	public double[] getTstatistics (){
		if ( T_stat == null || T_stat.length==0){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return null;
							}
		}
		return T_stat; 
	}
	public double[] getTstatisticsPvalues (){
		if ( T_Pvalues == null || T_Pvalues.length==0){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return null;
							}
		}
		return T_Pvalues; 
	}
	public double[] getStandardErrors (){
		if ( standard_errors == null ||standard_errors.length==0){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return null;
							}
		}
		return standard_errors; 
	}
	public double[] getResiduals (){
		if ( residuals == null ||residuals.length==0){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return null;
							}
		}
		return  residuals; 
	}
	public double[] getPredictedValues (){
		if ( prediction == null ||prediction.length==0){
			try {
				throw new MyException("The regression method needs to be run successfully in order to retrieve this statistic.");
					} catch (MyException e) {
				e.printStackTrace();
				return null;
							}
		}
		return prediction; 
	}
	/**
	 * Sets both fields, but addconstant is overwritten again by the next regression or
	 * get_Betas_only call.
	 */
	public void setDefaultContant (boolean con){
		addconstant = con; 
		defaultconstant = con; 
	}
	
}
