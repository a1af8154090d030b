/*
 * Builds reference values by regressing each of three columns on the other two with commons-math3
 * OLS. From each fit it takes tolerance = 1 - R² and VIF = 1 / tolerance. Both get_VIF_TOL and
 * get_VIF_TOL_old must reproduce these values. A single column must give null results.
 */
package Tests;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.apache.commons.math3.stat.regression.OLSMultipleLinearRegression;
import org.junit.jupiter.api.Test;

class VIF_ToleranceTest {

	@Test
	void inflatesVarianceOfCorrelatedColumns() {
		// Column 1 is close to twice column 0, so those two columns have large VIFs.
		double[][] variables = {{1, 2.1, 5}, {2, 3.9, 3}, {3, 6.2, 4}, {4, 8.1, 1}, {5, 9.8, 2}, {6, 12.3, 2}, {7, 13.9, 0}};
		double[] vif = new double[3];
		double[] tolerance = new double[3];
		for (int column = 0; column < 3; column++) {
			double[] y = new double[variables.length];
			// others keeps the two remaining columns in their original order.
			double[][] others = new double[variables.length][2];
			for (int i = 0; i < variables.length; i++) {
				y[i] = variables[i][column];
				int k = 0;
				for (int j = 0; j < 3; j++) {
					if (j != column) {
						others[i][k++] = variables[i][j];
					}
				}
			}
			OLSMultipleLinearRegression ols = new OLSMultipleLinearRegression();
			ols.newSampleData(y, others);
			tolerance[column] = 1 - ols.calculateRSquared();
			vif[column] = 1 / tolerance[column];
		}

		VIF_Tolerance byInverse = new VIF_Tolerance();
		byInverse.get_VIF_TOL(variables);
		assertArrayEquals(vif, byInverse.get_VIF(), 1e-8);
		assertArrayEquals(tolerance, byInverse.get_TOL(), 1e-10);
		VIF_Tolerance byRegressions = new VIF_Tolerance();
		byRegressions.get_VIF_TOL_old(variables);
		assertArrayEquals(vif, byRegressions.get_VIF(), 1e-8);
		assertArrayEquals(tolerance, byRegressions.get_TOL(), 1e-10);
	}

	@Test
	void refusesOneColumn() {
		// One column leaves nothing to regress on, so both methods leave their results null.
		double[][] oneColumn = {{1}, {2}, {3}, {4}};
		VIF_Tolerance vif = new VIF_Tolerance();
		vif.get_VIF_TOL(oneColumn);
		assertNull(vif.get_VIF());
		vif.get_VIF_TOL_old(oneColumn);
		assertNull(vif.get_TOL());
	}
}
