/*
 * Checks a multinomial logistic regression that fits each non-reference category against a chosen
 * reference category. The first test rebuilds each binary fit's score and information matrix. It
 * then checks the model's Wald statistics, their p-values, the summed log-likelihood, softmax
 * probabilities and argmax classes against those values. The other tests cover a saturated fit
 * matching observed shares, and null results for bad input or prediction before a fit.
 */
package models;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.apache.commons.math3.distribution.ChiSquaredDistribution;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.MatrixUtils;
import org.junit.jupiter.api.Test;

class Multinomial_Logistic_RegressionTest {

	// three categories that overlap along both predictors
	private final double[][] X = {{1, 2}, {2, 1}, {3, 3}, {4, 2}, {2, 4}, {5, 3}, {3, 5}, {6, 4}, {4, 6}, {7, 5},
			{5, 7}, {8, 6}, {6, 8}, {7, 7}, {9, 8}, {8, 9}, {3, 2}, {6, 6}};
	/**
	 * Labels line up by index with the rows of X: eighteen rows over three categories.
	 */
	private final String[] target = {"low", "low", "low", "mid", "low", "mid", "high", "mid", "low", "mid",
			"high", "high", "mid", "high", "high", "high", "mid", "low"};

	@Test
	void fitsWithAReferenceCategory() {
		Multinomial_Logistic_Regression model = new Multinomial_Logistic_Regression();
		// The test expects the chosen reference at index 0 of get_distinct_values, with betas[k]
		// belonging to category k + 1.
		model.setKvalue("mid");
		model.regression(X, target);
		String[] categories = model.get_distinct_values();
		assertEquals("mid", categories[0]);
		double[][] betas = model.getbetas();
		// Sums the log-likelihoods of both binary fits, which the model's maximum likelihood must
		// equal.
		double likelihood = 0;
		// One degree of freedom, since each Wald statistic tests a single coefficient.
		ChiSquaredDistribution chi = new ChiSquaredDistribution(1);
		for (int k = 0; k < 2; k++) {
			double[] beta = betas[k];
			double[] gradient = new double[3];
			double[][] information = new double[3][3];
			for (int i = 0; i < X.length; i++) {
				// each binary fit takes its category's rows and the reference's
				if (!target[i].equals(categories[0]) && !target[i].equals(categories[k + 1])) {
					continue;
				}
				double[] row = {1, X[i][0], X[i][1]};
				// Logistic probability of category k + 1 against the reference for this row.
				double p = 1 / (1 + Math.exp(-(beta[0] + beta[1] * row[1] + beta[2] * row[2])));
				double y = target[i].equals(categories[k + 1]) ? 1 : 0;
				likelihood += y * Math.log(p) + (1 - y) * Math.log(1 - p);
				for (int a = 0; a < 3; a++) {
					gradient[a] += row[a] * (y - p);
					for (int b = 0; b < 3; b++) {
						// Accumulates X'WX with weight p(1 - p), the information matrix of the
						// binary fit.
						information[a][b] += row[a] * p * (1 - p) * row[b];
					}
				}
			}
			// the likelihood equations of the binary fit
			assertArrayEquals(new double[3], gradient, 1e-6);
			// The inverse information is the coefficient covariance, whose diagonal holds each
			// variance.
			RealMatrix covariance = new LUDecomposition(MatrixUtils.createRealMatrix(information)).getSolver().getInverse();
			for (int j = 0; j < 3; j++) {
				double wald = beta[j] * beta[j] / covariance.getEntry(j, j);
				// The tolerance grows with the statistic, so large Wald values are compared
				// relatively.
				assertEquals(wald, model.getwalds()[k][j], 1e-6 * (1 + wald));
				assertEquals(1 - chi.cumulativeProbability(wald), model.getwaldpvalues()[k][j], 1e-6);
			}
		}
		assertEquals(likelihood, model.getmaximumlikelihood(), 1e-9);

		double[][] rows = {{1, 1}, {5, 4}, {9, 9}};
		double[][] probabilities = model.getprobabilites(rows);
		String[] classes = model.getclassification(rows);
		for (int i = 0; i < rows.length; i++) {
			// The reference category has linear predictor 0, so its exponent is 1.
			double[] exps = {1, 0, 0};
			for (int k = 0; k < 2; k++) {
				exps[k + 1] = Math.exp(betas[k][0] + betas[k][1] * rows[i][0] + betas[k][2] * rows[i][1]);
			}
			double total = exps[0] + exps[1] + exps[2];
			int best = 0;
			for (int k = 0; k < 3; k++) {
				assertEquals(exps[k] / total, probabilities[i][k], 1e-12);
				// On a tie the lower index stays, since only a strictly larger value replaces
				// best.
				best = exps[k] > exps[best] ? k : best;
			}
			assertEquals(1, probabilities[i][0] + probabilities[i][1] + probabilities[i][2], 1e-12);
			assertEquals(categories[best], classes[i]);
		}
		assertArrayEquals(new String[] {"low", "mid", "high"}, classes);
	}

	@Test
	void givesTheObservedSharesOfASaturatedModel() {
		// one 0/1 predictor: at 0 the shares of a, b, c are 4, 2, 2 of 8; at 1 they are 2, 3, 5 of 10
		double[][] x = new double[18][1];
		String[] y = "a a a a b b c c a a b b b c c c c c".split(" ");
		// Rows 8 to 17 get predictor 1, so the first eight labels form the group at 0.
		for (int i = 8; i < 18; i++) {
			x[i][0] = 1;
		}
		Multinomial_Logistic_Regression model = new Multinomial_Logistic_Regression();
		model.setKvalue("a");
		model.regression(x, y, 1e-10, 50);
		// The test does not fix the order of the non-reference categories, so b's column is looked
		// up.
		int b = java.util.Arrays.asList(model.get_distinct_values()).indexOf("b");
		double[][] probabilities = model.getprobabilites(new double[][] {{0}, {1}});
		assertArrayEquals(new double[] {0.5, 0.25, 0.25}, probabilities[0], 1e-9);
		// At 1 the shares are a 2/10 = 0.2, b 3/10 = 0.3 and c 5/10 = 0.5, with the middle two
		// swapped when b comes last.
		assertArrayEquals(new double[] {0.2, b == 1 ? 0.3 : 0.5, b == 1 ? 0.5 : 0.3}, probabilities[1], 1e-9);
	}

	@Test
	void refusesBadInputAndPredictionBeforeAFit() {
		Multinomial_Logistic_Regression model = new Multinomial_Logistic_Regression();
		// With no fit yet, both predictions return null.
		assertNull(model.getprobabilites(X));
		assertNull(model.getclassification(X));
		// Three labels for eighteen rows leave betas null.
		model.regression(X, new String[] {"a", "b", "c"}, 0.0001, 20);
		assertNull(model.getbetas());
		String[] two = new String[X.length];
		for (int i = 0; i < X.length; i++) {
			two[i] = i % 2 == 0 ? "yes" : "no";
		}
		// With only two categories the model also leaves betas null.
		model.regression(X, two, 0.0001, 20);
		assertNull(model.getbetas());
		assertNull(model.getprobabilites(X));

		model.regression(X, target);
		// After a fit on two predictors, rows with one or three columns give null.
		assertNull(model.getprobabilites(new double[][] {{1}}));
		assertNull(model.getclassification(new double[][] {{1, 2, 3}}));
	}
}
