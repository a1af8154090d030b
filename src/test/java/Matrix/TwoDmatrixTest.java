/*
 * Covers TwoDmatrix construction, element access, addition, subtraction, matrix and scalar
 * multiplication, and transposition. Each operation is checked in every form it comes in: as a new
 * TwoDmatrix, as a raw array, or done in place. The last case shows that mismatched sizes return
 * null from the non-in-place forms and leave in-place forms without effect. Out-of-range positions
 * give NaN, null or no change.
 */
package Matrix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class TwoDmatrixTest {

	private static TwoDmatrix of(double[][] data) {
		TwoDmatrix matrix = new TwoDmatrix();
		matrix.create2dmatrxi(data);
		return matrix;
	}

	private static void assertMatrix(double[][] expected, double[][] actual) {
		assertEquals(expected.length, actual.length);
		for (int i = 0; i < expected.length; i++) {
			assertArrayEquals(expected[i], actual[i], 1e-12);
		}
	}

	@Test
	void buildsAndAccesses() {
		double[][] data = {{1, 2, 3}, {4, 5, 6}};
		TwoDmatrix matrix = of(data);
		// create2dmatrxi wraps the given array itself, so GetDoubleArray returns that same object
		// and setDataPoint writes through to data.
		assertSame(data, matrix.GetDoubleArray());
		assertEquals(2, matrix.GetRowDimension());
		assertEquals(3, matrix.GetColumnDimension());
		assertEquals(6, matrix.GetDataPoint(1, 2));
		matrix.setDataPoint(0, 1, 9);
		assertEquals(9, data[0][1]);
		assertArrayEquals(new double[] {1, 9, 3}, matrix.GetSingleRow(0));
		assertArrayEquals(new double[] {3, 6}, matrix.GetSingleColumn(2));

		// create2dmatrxisingle turns a vector into a single column, and setDimension replaces the
		// contents with zeros of the new size.
		matrix.create2dmatrxisingle(new double[] {1, 2, 3});
		assertMatrix(new double[][] {{1}, {2}, {3}}, matrix.GetDoubleArray());
		matrix.setDimension(2, 4);
		assertMatrix(new double[2][4], matrix.GetDoubleArray());
	}

	@Test
	void addsAndSubtracts() {
		double[][] a = {{1, 2}, {3, 4}};
		double[][] b = {{10, 20}, {30, 40}};
		double[][] sum = {{11, 22}, {33, 44}};
		double[][] difference = {{-9, -18}, {-27, -36}};
		assertMatrix(sum, of(a).add2ddoubledata(b).GetDoubleArray());
		assertMatrix(sum, of(a).add2dmatrix(of(b)).GetDoubleArray());
		assertMatrix(sum, of(a).add2dmatrixForDouble(of(b)));
		assertMatrix(sum, of(a).add2DoubleForDouble(b));
		assertMatrix(difference, of(a).sub2ddoubledata(b).GetDoubleArray());
		assertMatrix(difference, of(a).sub2dmatrix(of(b)).GetDoubleArray());
		assertMatrix(difference, of(a).sub2dmatrixForDouble(of(b)));
		assertMatrix(difference, of(a).sub2DoubleForDouble(b));
		// None of the non-in-place forms changed a.
		assertMatrix(new double[][] {{1, 2}, {3, 4}}, a);

		TwoDmatrix inPlace = of(new double[][] {{1, 2}, {3, 4}});
		inPlace.EqualsAddmatrix(b);
		inPlace.EqualsAddmatrix(of(a));
		// Adding b and then a to {{1,2},{3,4}} gives 1 + 10 + 1 = 12 in the first cell, and so on.
		assertMatrix(new double[][] {{12, 24}, {36, 48}}, inPlace.GetDoubleArray());
		inPlace.EqualsSubmatrix(b);
		inPlace.EqualsSubmatrix(of(a));
		assertMatrix(new double[][] {{1, 2}, {3, 4}}, inPlace.GetDoubleArray());
	}

	@Test
	void multiplies() {
		double[][] a = {{1, 2, 3}, {4, 5, 6}};
		double[][] b = {{1, 0}, {2, 1}, {0, 3}};
		// The first row is 1*1 + 2*2 + 3*0 = 5 and 1*0 + 2*1 + 3*3 = 11, and the second row is 14
		// and 23.
		double[][] product = {{5, 11}, {14, 23}};
		assertMatrix(product, of(a).multiply(of(b)).GetDoubleArray());
		assertMatrix(product, of(a).multiply(b).GetDoubleArray());
		assertMatrix(product, of(a).multiplywithdouble(b));
		assertMatrix(product, of(a).multiplywithdouble(of(b)));

		TwoDmatrix inPlace = of(a);
		inPlace.MultiplyEqual(of(b));
		assertMatrix(product, inPlace.GetDoubleArray());
		inPlace = of(a);
		inPlace.MultiplyEqual(b);
		assertMatrix(product, inPlace.GetDoubleArray());
		// a 2x3 matrix times a vector of 3 becomes a 2x1 column
		inPlace = of(a);
		inPlace.MultiplyEqual(new double[] {1, 1, 2});
		// 1 + 2 + 2*3 = 9 and 4 + 5 + 2*6 = 21.
		assertMatrix(new double[][] {{9}, {21}}, inPlace.GetDoubleArray());
	}

	@Test
	void multipliesByANumber() {
		double[][] a = {{1, -2}, {3, 4}};
		double[][] tripled = {{3, -6}, {9, 12}};
		assertMatrix(tripled, of(a).multiplylamdamatrix(3).GetDoubleArray());
		assertMatrix(tripled, of(a).multiplylamddouble(3));
		assertMatrix(new double[][] {{1, -2}, {3, 4}}, a);
		// EqualMultiplyLamda scales the wrapped array itself, so a is tripled without any result
		// being read.
		of(a).EqualMultiplyLamda(3);
		assertMatrix(tripled, a);
	}

	@Test
	void transposes() {
		double[][] a = {{1, 2, 3}, {4, 5, 6}};
		double[][] transposed = {{1, 4}, {2, 5}, {3, 6}};
		assertMatrix(transposed, of(a).transposematrix().GetDoubleArray());
		assertMatrix(transposed, of(a).transposematrixdouble());
		TwoDmatrix inPlace = of(a);
		// Transposing in place also changes the dimensions, so the 2x3 matrix now has 3 rows.
		inPlace.TransposeIt();
		assertEquals(3, inPlace.GetRowDimension());
		assertMatrix(transposed, inPlace.GetDoubleArray());
	}

	@Test
	void refusesMismatchedSizesAndPositions() {
		TwoDmatrix a = of(new double[][] {{1, 2}, {3, 4}});
		double[][] wide = {{1, 2, 3}, {4, 5, 6}};
		double[][] threeRows = {{1, 2}, {3, 4}, {5, 6}};
		// Sizes that do not match, in rows or in columns, make these methods return null.
		assertNull(a.add2ddoubledata(threeRows));
		assertNull(a.add2dmatrix(of(wide)));
		assertNull(a.add2dmatrixForDouble(of(wide)));
		assertNull(a.sub2DoubleForDouble(wide));
		assertNull(a.sub2dmatrix(of(threeRows)));
		// In-place addition and subtraction with a wrong size leave the matrix as it was.
		a.EqualsAddmatrix(wide);
		a.EqualsSubmatrix(of(threeRows));
		assertMatrix(new double[][] {{1, 2}, {3, 4}}, a.GetDoubleArray());

		assertNull(a.multiply(threeRows));
		assertNull(a.multiply(of(threeRows)));
		assertNull(a.multiplywithdouble(threeRows));
		// A vector of 3 or a 3x2 matrix cannot multiply a 2x2 matrix, so both calls change
		// nothing.
		a.MultiplyEqual(new double[] {1, 2, 3});
		a.MultiplyEqual(threeRows);
		assertMatrix(new double[][] {{1, 2}, {3, 4}}, a.GetDoubleArray());

		// Row 2 does not exist in a 2x2 matrix, so the read gives NaN, the row and column getters
		// give null, and the write at column 2 is ignored.
		assertEquals(Double.NaN, a.GetDataPoint(2, 0));
		assertNull(a.GetSingleRow(2));
		assertNull(a.GetSingleColumn(2));
		a.setDataPoint(0, 2, 7);
		assertMatrix(new double[][] {{1, 2}, {3, 4}}, a.GetDoubleArray());
	}
}
