/*
 * Inverts a 3x3 matrix with performLU on an array and with performLUmatrix on both an array and a
 * TwoDmatrix. Each product with the original matrix must give the identity. A 2x3 matrix must give
 * null in all three forms.
 */
package Matrix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class Inverse_Square_MatrixTest {

	// the zero in the corner needs a row swap
	private static double[][] original() {
		return new double[][] {{0, 2, 1}, {1, 1, 0}, {3, 0, 1}};
	}

	/**
	 * original() builds a new array on each call, so an input changed during inversion cannot
	 * affect this check. Each row of A times the inverse is compared with the matching identity
	 * row to within 1e-12.
	 */
	private static void assertInverse(double[][] inverse) {
		double[][] a = original();
		for (int i = 0; i < 3; i++) {
			double[] row = new double[3];
			for (int j = 0; j < 3; j++) {
				for (int k = 0; k < 3; k++) {
					row[j] += a[i][k] * inverse[k][j];
				}
			}
			double[] identity = new double[3];
			identity[i] = 1;
			assertArrayEquals(identity, row, 1e-12);
		}
	}

	@Test
	void invertsInAllThreeForms() {
		Inverse_Square_Matrix inverse = new Inverse_Square_Matrix();
		assertInverse(inverse.performLU(original()));
		// performLUmatrix returns a TwoDmatrix, so its array is taken out with GetDoubleArray.
		assertInverse(inverse.performLUmatrix(original()).GetDoubleArray());
		TwoDmatrix matrix = new TwoDmatrix();
		matrix.create2dmatrxi(original());
		assertInverse(inverse.performLUmatrix(matrix).GetDoubleArray());
	}

	@Test
	void refusesANonSquareMatrix() {
		Inverse_Square_Matrix inverse = new Inverse_Square_Matrix();
		double[][] wide = {{1, 2, 3}, {4, 5, 6}};
		assertNull(inverse.performLU(wide));
		assertNull(inverse.performLUmatrix(wide));
		TwoDmatrix matrix = new TwoDmatrix();
		matrix.create2dmatrxi(wide);
		assertNull(inverse.performLUmatrix(matrix));
	}
}
