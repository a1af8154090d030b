/*
 * Checks Make_Woe on a good/bad target and four categories. It checks the weight of evidence of
 * each category, the information value, the weight given to each row, and the text form of the
 * weights. Mismatched lengths and targets with one class or three classes must give null.
 */
package Tests;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class Make_WoeTest {

	@Test
	void weighsEvidence() {
		// good: 4 rows (x 2, y 1, z 1); bad: 5 rows (x 1, y 2, w 2)
		String[] target = {"good", "good", "good", "good", "bad", "bad", "bad", "bad", "bad"};
		String[] categorical = {"x", "x", "y", "z", "x", "y", "y", "w", "w"};
		Make_Woe woe = new Make_Woe();
		woe.give_me_woe(target, categorical);
		List<String> names = Arrays.asList(woe.get_woe_names_st());
		double[] classes = woe.get_woe_classes();
		// z occurs under good only: +1.5 when good is the numerator of the ratio
		double sign = Math.signum(classes[names.indexOf("z")]);
		assertEquals(1.5, Math.abs(classes[names.indexOf("z")]));
		assertEquals(-1.5 * sign, classes[names.indexOf("w")]);
		// For x, the good share is 2/4 and the bad share is 1/5, so the weight is ln(0.5/0.2) = ln
		// 2.5 up to sign.
		double woeX = sign * Math.log((2 / 4.0) / (1 / 5.0));
		double woeY = sign * Math.log((1 / 4.0) / (2 / 5.0));
		assertEquals(woeX, classes[names.indexOf("x")], 1e-12);
		assertEquals(woeY, classes[names.indexOf("y")], 1e-12);
		for (int i = 0; i < names.size(); i++) {
			// The object forms are text that may use a comma as the decimal mark, and they match
			// the numbers only to about three decimals.
			assertEquals(classes[i], Double.parseDouble(woe.get_woe_classes_ob()[i].toString().replace(',', '.')), 0.0005);
		}
		// The information value sums each weight times the difference of its shares, and for z and
		// w it uses 1.5 times the one nonzero share.
		double information = sign * woeX * (2 / 4.0 - 1 / 5.0) + sign * woeY * (1 / 4.0 - 2 / 5.0) + 1.5 * (1 / 4.0) + 1.5 * (2 / 5.0);
		assertEquals(information, woe.get_information_value(), 1e-12);
		double[] rows = woe.get_woe_variable();
		// Each row is recoded to the weight of its own category.
		for (int i = 0; i < categorical.length; i++) {
			assertEquals(classes[names.indexOf(categorical[i])], rows[i]);
		}
	}

	@Test
	void refusesOtherLengthsAndTargets() {
		Make_Woe woe = new Make_Woe();
		// Two targets for three rows, three target classes, and a single target class are all
		// refused.
		woe.give_me_woe(new String[] {"1", "0"}, new String[] {"a", "b", "c"});
		assertNull(woe.get_woe_classes());
		woe.give_me_woe(new String[] {"1", "0", "2"}, new String[] {"a", "b", "c"});
		assertNull(woe.get_woe_classes());
		woe.give_me_woe(new String[] {"1", "1", "1"}, new String[] {"a", "b", "c"});
		assertNull(woe.get_woe_variable());
	}
}
