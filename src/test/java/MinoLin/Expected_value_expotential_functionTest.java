/*
 * Checks the logistic function 1/(1 + e^-x) at 0 and 2, and at -2, where by symmetry it equals 1
 * minus the value at 2.
 */
package MinoLin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Expected_value_expotential_functionTest {

	@Test
	void givesTheLogisticValue() {
		Expected_value_expotential_function logistic = new Expected_value_expotential_function();
		assertEquals(0.5, logistic.getvalue(0));
		assertEquals(0.8807970779778823, logistic.getvalue(2), 1e-15);
		assertEquals(1 - 0.8807970779778823, logistic.getvalue(-2), 1e-15);
	}
}
