/*
 * Compares the correlations and covariances of Pearson_Correlation with commons-math3
 * PearsonsCorrelation and Covariance. The check covers two vectors, two chosen columns of a
 * matrix, and whole matrices. Too few rows or columns, unequal lengths and column indexes out of
 * range must give null or NaN.
 */
package MinoLin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.apache.commons.math3.stat.correlation.Covariance;
import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.junit.jupiter.api.Test;

class Pearson_CorrelationTest {

	private final double[][] data = {{1, 2, 9}, {2, 4.5, 7}, {3, 5, 8}, {4, 8.5, 3}, {5, 9, 1}};
	private final double[] x = {1, 2, 3, 4, 5};
	/**
	 * x and y equal columns 0 and 1 of data, so the results for the vectors match entry [0][1] of
	 * the reference matrices.
	 */
	private final double[] y = {2, 4.5, 5, 8.5, 9};
	private final Pearson_Correlation pearson = new Pearson_Correlation();

	private static void assertMatrix(double[][] expected, double[][] actual) {
		for (int i = 0; i < expected.length; i++) {
			assertArrayEquals(expected[i], actual[i], 1e-12);
		}
	}

	@Test
	void correlates() {
		double[][] reference = new PearsonsCorrelation().computeCorrelationMatrix(data).getData();
		assertEquals(reference[0][1], pearson.get_Correlation(x, y), 1e-12);
		assertEquals(reference[1][2], pearson.get_Correlation(data, 1, 2), 1e-12);
		// A column correlates exactly 1 with itself.
		assertEquals(1, pearson.get_Correlation(data, 2, 2));
		assertMatrix(reference, pearson.getCorrelationMatrix(data));
	}

	@Test
	void covaries() {
		// The reference Covariance is bias-corrected, so the expected covariances are over n - 1.
		double[][] reference = new Covariance(data).getCovarianceMatrix().getData();
		assertEquals(reference[0][1], pearson.get_Covariance(x, y), 1e-12);
		assertEquals(reference[0][2], pearson.get_Covariance(data, 0, 2), 1e-12);
		assertMatrix(reference, pearson.getCovarianceMatrix(data));
	}

	@Test
	void refusesTooLittleDataAndOtherLengths() {
		double[][] twoRows = {{1, 2}, {3, 4}};
		double[][] oneColumn = {{1}, {2}, {3}};
		// Two rows or a single column are refused for both matrices.
		assertNull(pearson.getCorrelationMatrix(twoRows));
		assertNull(pearson.getCorrelationMatrix(oneColumn));
		assertNull(pearson.getCovarianceMatrix(twoRows));
		assertNull(pearson.getCovarianceMatrix(oneColumn));
		// Two-value vectors, vectors of unequal length, and column index 3 of a three-column
		// matrix all give NaN.
		assertEquals(Double.NaN, pearson.get_Correlation(new double[] {1, 2}, new double[] {3, 4}));
		assertEquals(Double.NaN, pearson.get_Correlation(x, new double[] {1, 2, 3}));
		assertEquals(Double.NaN, pearson.get_Covariance(x, new double[] {1, 2, 3}));
		assertEquals(Double.NaN, pearson.get_Covariance(new double[] {1, 2}, new double[] {3, 4}));
		assertEquals(Double.NaN, pearson.get_Covariance(twoRows, 0, 1));
		assertEquals(Double.NaN, pearson.get_Covariance(data, 3, 0));
		assertEquals(Double.NaN, pearson.get_Correlation(data, 0, 3));
	}
}
