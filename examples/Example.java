import models.LeastSquare_Regression;

import java.util.Arrays;

/**
 * Fits a least-squares regression with a constant on a few rows and prints its results.
 */
public class Example {
	public static void main(String[] args) {
		double[][] X = {{1, 4}, {2, 3}, {3, 5}, {4, 2}, {5, 6}, {6, 4}, {7, 7}};
		double[] Y = {5.1, 6.0, 9.2, 7.9, 12.8, 11.9, 15.3};
		LeastSquare_Regression regression = new LeastSquare_Regression();
		regression.regression(X, Y);
		System.out.println("betas: " + Arrays.toString(regression.getBetas()));
		System.out.println("R squared: " + regression.getRSquared());
		System.out.println("F p-value: " + regression.getFStatisticPvalue());
	}
}
