package models;

import MinoLin.Expected_value_expotential_function;

import Matrix.Inverse_Square_Matrix;
import Matrix.TwoDmatrix;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;

/**
 * Binary logistic regression, fitted by maximum likelihood with Newton-Raphson. Y holds 0 and 1.
 */
public class Logistic_Regression {

	double[] Beta;
	double[] Wald;
	double[] Wald_P_Values;
	double MAXIMUMlikelihood;

	/**
	 * Starts from betas of 0 and stops when the largest change of a beta is below tolerance or
	 * after maxim_Iteration steps. With addconstant a column of ones goes in front of X.
	 */
	public void regression(double[][] X, double[] Y, boolean addconstant, double tolerance, int maxim_Iteration){
		int shift = addconstant ? 1 : 0;
		double[][] extended_X = new double[X.length][X[0].length + shift];
		for (int i = 0 ; i < X.length ; i++){
			if (addconstant){
				extended_X[i][0] = 1;
			}
			System.arraycopy(X[i], 0, extended_X[i], shift, X[0].length);
		}
		int columns = extended_X[0].length;
		Expected_value_expotential_function logistic = new Expected_value_expotential_function();
		Inverse_Square_Matrix inverter = new Inverse_Square_Matrix();
		TwoDmatrix transposed = new TwoDmatrix();
		transposed.create2dmatrxi(extended_X);
		transposed.TransposeIt();
		TwoDmatrix inverse;
		double[] residuals = new double[X.length];
		double[][] weighted = new double[X.length][columns];
		Beta = new double[columns];
		int iteration = 0;
		double change = Double.POSITIVE_INFINITY;
		// Each pass evaluates the likelihood and the inverse information X'WX at the current
		// betas, so both belong to the final betas when the loop stops.
		while (true){
			MAXIMUMlikelihood = 0;
			for (int i = 0 ; i < X.length ; i++){
				double score = 0;
				for (int j = 0 ; j < columns ; j++){
					score = score + Beta[j] * extended_X[i][j];
				}
				double p = logistic.getvalue(score);
				for (int j = 0 ; j < columns ; j++){
					weighted[i][j] = p * (1 - p) * extended_X[i][j];
				}
				residuals[i] = Y[i] - p;
				MAXIMUMlikelihood = MAXIMUMlikelihood + Y[i] * Math.log(p) + (1 - Y[i]) * Math.log(1 - p);
			}
			inverse = inverter.performLUmatrix(transposed.multiplywithdouble(weighted));
			if (change < tolerance || iteration >= maxim_Iteration){
				break;
			}
			// Newton-Raphson step: (X'WX)^-1 X'(Y - p).
			TwoDmatrix residual = new TwoDmatrix();
			residual.create2dmatrxisingle(residuals);
			double[] step = inverse.multiply(transposed.multiply(residual)).GetSingleColumn(0);
			change = 0;
			for (int j = 0 ; j < columns ; j++){
				Beta[j] = Beta[j] + step[j];
				change = Math.max(change, Math.abs(step[j]));
			}
			iteration++;
		}
		Wald = new double[columns];
		Wald_P_Values = new double[columns];
		ChiSquaredDistribution chi = new ChiSquaredDistribution(1);
		for (int j = 0 ; j < columns ; j++){
			// The squared standard error is the diagonal of the inverse information matrix.
			Wald[j] = Beta[j] * Beta[j] / inverse.GetDataPoint(j, j);
			Wald_P_Values[j] = 1 - chi.cumulativeProbability(Wald[j]);
		}
	}

	public double[] getbetas(){
		return Beta;
	}

	public double[] getWald(){
		return Wald;
	}

	public double[] getWald_P_Values(){
		return Wald_P_Values;
	}

	public double getMAXIMUMlikelihood(){
		return MAXIMUMlikelihood;
	}
}
