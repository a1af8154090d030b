/*
 * Checks Discriminant_Analysis against Fisher's two-group discriminant. Its betas must equal the
 * inverse of the pooled within-group covariance times the difference of the group means, up to
 * sign. Predicted values must be X times the betas with no constant, and Score_Set must apply the
 * betas to new rows. Wrong lengths and category counts other than two are refused.
 */
package models;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.stat.correlation.Covariance;
import org.junit.jupiter.api.Test;

class Discriminant_AnalysisTest {

	private final double[][] X = {{1, 2}, {6, 7}, {2, 3}, {7, 8}, {3, 3}, {8, 7}, {7, 6}, {9, 9}};
	// as text 3 sorts after 11, while the HashSet gives 3 first
	private final double[] target = {3, 11, 3, 11, 3, 11, 11, 11};

	@Test
	void discriminatesTwoGroups() {
		double[][] small = {{1, 2}, {2, 3}, {3, 3}};
		// The group labelled 3 has mean (2, 8/3), and the group labelled 11 has mean (37/5, 37/5)
		// = (7.4, 7.4).
		double[][] large = {{6, 7}, {7, 8}, {8, 7}, {7, 6}, {9, 9}};
		// pooled within-group covariance: the scatters summed over N - 2
		RealMatrix pooled = new Covariance(small).getCovarianceMatrix().scalarMultiply(2)
				.add(new Covariance(large).getCovarianceMatrix().scalarMultiply(4)).scalarMultiply(1 / 6.0);
		double[] difference = {2 - 7.4, 8 / 3.0 - 7.4};
		double[] expected = new LUDecomposition(pooled).getSolver().getInverse().operate(difference);

		Discriminant_Analysis discriminant = new Discriminant_Analysis();
		discriminant.discriminate(target, X);
		double[] betas = discriminant.getbetas();
		// the same grouping gives the same betas up to sign
		double sign = Math.signum(betas[0] / expected[0]);
		assertArrayEquals(new double[] {sign * expected[0], sign * expected[1]}, betas, 1e-9);
		double[] fitted = MatrixUtils.createRealMatrix(X).operate(betas);
		assertArrayEquals(fitted, discriminant.getpredicted_values(), 1e-9);
		double[][] rows = {{4, 5}, {0, -1}};
		// The row (0, -1) scores -beta1, which shows there is no constant term.
		assertArrayEquals(new double[] {4 * betas[0] + 5 * betas[1], -betas[1]}, discriminant.Score_Set(rows), 1e-12);
	}

	@Test
	void refusesOtherLengthsAndCategoryCounts() {
		Discriminant_Analysis discriminant = new Discriminant_Analysis();
		// Three targets for eight rows, three categories and one category are all refused.
		discriminant.discriminate(new double[] {0, 1, 0}, X);
		assertNull(discriminant.getbetas());
		discriminant.discriminate(new double[] {0, 1, 2, 0, 1, 2, 0, 1}, X);
		assertNull(discriminant.getbetas());
		discriminant.discriminate(new double[] {1, 1, 1, 1, 1, 1, 1, 1}, X);
		assertNull(discriminant.getpredicted_values());

		// A valid call after the refused ones gives two betas, and a three-column row cannot be
		// scored.
		discriminant.discriminate(target, X);
		assertNull(discriminant.Score_Set(new double[][] {{1, 2, 3}}));
		assertEquals(2, discriminant.getbetas().length);
	}
}
