/*
 * Compares LeastSquare_Regression with commons-math3 OLSMultipleLinearRegression on eight rows and
 * two predictors, fitted both with and without a constant. The with-constant fit is checked for
 * betas, sums and mean squares, degrees of freedom, R, R², adjusted R², F with its p-value, and t
 * statistics with their p-values. Residuals, predictions, Durbin-Watson, PC and SBC are checked as
 * well. get_Betas_only and score are checked separately. A refused call must clear the earlier
 * results.
 */
package models;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.distribution.TDistribution;
import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;
import org.junit.jupiter.api.Test;

class LeastSquare_RegressionTest {

	private final double[][] X = {{1, 4}, {2, 3}, {3, 5}, {4, 2}, {5, 6}, {6, 4}, {7, 7}, {8, 3}};
	// the second predictor lowers Y, so one t statistic is negative
	private final double[] Y = {6.1, 8.0, 6.2, 10.9, 8.8, 12.9, 10.3, 15.1};

	private OLSMultipleLinearRegression reference(boolean constant) {
		OLSMultipleLinearRegression ols = new OLSMultipleLinearRegression();
		// setNoIntercept(!constant) makes the reference fit the same model as the call under test.
		ols.setNoIntercept(!constant);
		ols.newSampleData(Y, X);
		return ols;
	}

	@Test
	void regressesWithAConstant() {
		LeastSquare_Regression regression = new LeastSquare_Regression();
		regression.regression(X, Y);
		OLSMultipleLinearRegression ols = reference(true);
		double[] betas = ols.estimateRegressionParameters();
		double[] errors = ols.estimateRegressionParametersStandardErrors();
		double rSquared = ols.calculateRSquared();
		assertArrayEquals(betas, regression.getBetas(), 1e-9);
		assertEquals(rSquared, regression.getRSquared(), 1e-12);
		assertEquals(Math.sqrt(rSquared), regression.getR(), 1e-12);
		assertEquals(ols.calculateAdjustedRSquared(), regression.getadjRSquared(), 1e-12);
		// F = (R²/k)/((1 - R²)/(n - k - 1)) with k = 2 predictors and n = 8 rows, so 5 residual
		// degrees of freedom.
		double F = (rSquared / 2) / ((1 - rSquared) / 5);
		assertEquals(F, regression.getFStatistic(), 1e-8);
		assertEquals(1 - new FDistribution(2, 5).cumulativeProbability(F), regression.getFStatisticPvalue(), 1e-12);
		assertEquals(2, regression.getRegDegreesFreedom());
		assertEquals(5, regression.getResiDegreesFreedom());
		// Total df is n - 1 = 7, the sum of the regression df of 2 and the residual df of 5.
		assertEquals(7, regression.getTotalDegreesFreedom());
		double residual = ols.calculateResidualSumOfSquares();
		double total = ols.calculateTotalSumOfSquares();
		assertEquals(residual, regression.getResiSumSquares(), 1e-9);
		assertEquals(total, regression.getTotalSumSquares(), 1e-9);
		assertEquals(total - residual, regression.getRegSumSquares(), 1e-9);
		assertEquals((total - residual) / 2, regression.getRegMeanSquares(), 1e-9);
		assertEquals(residual / 5, regression.getResiMeanSquares(), 1e-9);
		// PC and SBC count the n - 1 = 7 total degrees of freedom and the 2 predictors
		assertEquals((1 - rSquared) * 9 / 5, regression.getPC(), 1e-12);
		assertEquals(7 * Math.log(residual / 7) + 2 * Math.log(7), regression.getSBC(), 1e-9);
		assertEquals(ols.estimateRegressionStandardError(), regression.getSE(), 1e-9);
		assertArrayEquals(errors, regression.getStandardErrors(), 1e-9);
		TDistribution t = new TDistribution(5);
		for (int i = 0; i < 3; i++) {
			// Each t is beta / standard error, and its p-value is two-sided with 5 degrees of
			// freedom.
			double tStatistic = betas[i] / errors[i];
			assertEquals(tStatistic, regression.getTstatistics()[i], 1e-8);
			assertEquals(2 * (1 - t.cumulativeProbability(Math.abs(tStatistic))), regression.getTstatisticsPvalues()[i], 1e-9);
		}
		double[] residuals = ols.estimateResiduals();
		assertArrayEquals(residuals, regression.getResiduals(), 1e-9);
		double dw = 0;
		for (int i = 0; i < Y.length; i++) {
			// Each predicted value is Y minus its residual.
			assertEquals(Y[i] - residuals[i], regression.getPredictedValues()[i], 1e-9);
			if (i > 0) {
				// Durbin-Watson is the sum of squared differences of successive residuals divided
				// by the residual sum of squares.
				dw += (residuals[i] - residuals[i - 1]) * (residuals[i] - residuals[i - 1]);
			}
		}
		assertEquals(dw / residual, regression.getDW(), 1e-9);
	}

	@Test
	void regressesWithoutAConstant() {
		LeastSquare_Regression regression = new LeastSquare_Regression();
		regression.regression(X, Y, false);
		OLSMultipleLinearRegression ols = reference(false);
		assertArrayEquals(ols.estimateRegressionParameters(), regression.getBetas(), 1e-9);
		// R squared about zero, from the raw sum of squares of Y
		assertEquals(ols.calculateRSquared(), regression.getRSquared(), 1e-12);
		// The R² without a constant must differ from the R² with a constant by more than 1e-3.
		assertNotEquals(reference(true).calculateRSquared(), regression.getRSquared(), 1e-3);
		// over n - p = 6 residual degrees of freedom
		assertEquals(ols.calculateAdjustedRSquared(), regression.getadjRSquared(), 1e-12);
		assertEquals(6, regression.getResiDegreesFreedom());
	}

	@Test
	void findsBetasAloneAndScores() {
		LeastSquare_Regression regression = new LeastSquare_Regression();
		// With a constant, its beta comes first, and get_Betas_only gives the betas without the
		// other statistics.
		double[] withConstant = regression.get_Betas_only(X, Y, true);
		assertArrayEquals(reference(true).estimateRegressionParameters(), withConstant, 1e-9);
		double[] withoutConstant = regression.get_Betas_only(X, Y, false);
		assertArrayEquals(reference(false).estimateRegressionParameters(), withoutConstant, 1e-9);

		double[][] rows = {{10, 1}, {0, 0}};
		// Row (10, 1) scores b0 + 10b1 + b2, and row (0, 0) scores b0 with a constant and 0
		// without one.
		assertArrayEquals(new double[] {withConstant[0] + 10 * withConstant[1] + withConstant[2], withConstant[0]},
				regression.score(rows, withConstant, true), 1e-12);
		assertArrayEquals(new double[] {10 * withoutConstant[0] + withoutConstant[1], 0},
				regression.score(rows, withoutConstant, false), 1e-12);
	}

	@Test
	void refusesBadInput() {
		LeastSquare_Regression regression = new LeastSquare_Regression();
		// a rejected call leaves nothing of the earlier fit behind
		regression.regression(X, Y);
		// After Y of length 3 with eight rows, the betas are null and R² is NaN.
		regression.regression(X, new double[] {1, 2, 3});
		assertNull(regression.getBetas());
		assertEquals(Double.NaN, regression.getRSquared());
		regression.regression(new double[][] {{1}, {2}}, new double[] {1, 2});
		assertNull(regression.getTstatistics());
		assertNull(regression.get_Betas_only(X, new double[] {1, 2, 3}, true));
		assertNull(regression.get_Betas_only(new double[][] {{1}, {2}}, new double[] {1, 2}, false));
		// Scoring needs one beta per column plus one for the constant, so 2 betas for a two-column
		// row with a constant, and 2 betas for one column without a constant, are both refused.
		assertNull(regression.score(new double[][] {{1, 2}}, new double[] {1, 2}, true));
		assertNull(regression.score(new double[][] {{1}}, new double[] {1, 2}, false));
	}
}
