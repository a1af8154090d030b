/*
 * Trains Naive_Bayes_classifier on nine rows in three classes and checks the per-class means and
 * variances it learns. It then classifies new rows and compares the probabilities with normalised
 * products of one normal density per column. A class with a single row must still win the row
 * equal to it. Unequal lengths, a single class, use before training and rows of the wrong width
 * must all give null.
 */
package Cluster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.math3.distribution.NormalDistribution;
import org.junit.jupiter.api.Test;

class Naive_Bayes_classifierTest {

	private final double[][] predictors = {{1, 10}, {2, 12}, {3, 11}, {7, 20}, {8, 24}, {9, 22}, {4, 30}, {5, 34}, {6, 32}};
	private final String[] target = {"a", "a", "a", "b", "b", "b", "c", "c", "c"};

	@Test
	void learnsAndClassifies() {
		Naive_Bayes_classifier bayes = new Naive_Bayes_classifier();
		bayes.Create_Logic(predictors, target);
		// The class order from get_target is not fixed, so expected values are looked up by
		// indexOf.
		List<String> classes = Arrays.asList(bayes.get_target());
		assertEquals(3, classes.size());
		double[][] means = {{2, 11}, {8, 22}, {5, 32}};
		// The variances are over n - 1: for class b, column 1 is {20, 24, 22}, with mean 22 and (4
		// + 4 + 0) / 2 = 4.
		double[][] variances = {{1, 1}, {1, 4}, {1, 4}};
		String[] names = {"a", "b", "c"};
		for (int c = 0; c < 3; c++) {
			int row = classes.indexOf(names[c]);
			assertArrayEquals(means[c], bayes.Get_means()[row], 1e-12);
			assertArrayEquals(variances[c], bayes.Get_variances()[row], 1e-12);
		}

		double[][] rows = {{2.5, 11}, {7, 23}, {5.5, 31}, {5, 21}};
		// The row (5, 21) goes to b because its second column is near b's mean of 22, even though
		// its first column equals c's mean of 5.
		assertArrayEquals(new String[] {"a", "b", "c", "b"}, bayes.Classify(rows));
		double[][] probabilities = bayes.getprobabilities(rows);
		for (int i = 0; i < rows.length; i++) {
			double[] densities = new double[3];
			double total = 0;
			for (int c = 0; c < 3; c++) {
				// Each class holds three of the nine rows, so equal priors cancel in the
				// normalisation and the expected values use densities only.
				densities[c] = new NormalDistribution(means[c][0], 1).density(rows[i][0])
						* new NormalDistribution(means[c][1], Math.sqrt(variances[c][1])).density(rows[i][1]);
				total += densities[c];
			}
			for (int c = 0; c < 3; c++) {
				assertEquals(densities[c] / total, probabilities[i][classes.indexOf(names[c])], 1e-9);
			}
		}
	}

	@Test
	void predictsAClassWithoutSpread() {
		Naive_Bayes_classifier bayes = new Naive_Bayes_classifier();
		// class d has a single row, so no variance of its own
		bayes.Create_Logic(new double[][] {{1, 10}, {2, 12}, {3, 11}, {7, 20}, {8, 24}, {9, 22}, {20, 50}},
				new String[] {"a", "a", "a", "b", "b", "b", "d"});
		// The row equal to d's only row takes all the probability, and the row at a's means gets
		// none for d.
		double[][] rows = {{20, 50}, {2, 11}};
		assertArrayEquals(new String[] {"d", "a"}, bayes.Classify(rows));
		int d = Arrays.asList(bayes.get_target()).indexOf("d");
		double[][] probabilities = bayes.getprobabilities(rows);
		assertEquals(1, probabilities[0][d], 1e-9);
		assertEquals(0, probabilities[1][d], 1e-9);
	}

	@Test
	void refusesBadInputAndUseBeforeLearning() {
		Naive_Bayes_classifier bayes = new Naive_Bayes_classifier();
		// Before Create_Logic has run, both prediction methods return null.
		assertNull(bayes.Classify(predictors));
		assertNull(bayes.getprobabilities(predictors));
		// Two targets for nine rows are refused, and so is a target with only one class.
		bayes.Create_Logic(predictors, new String[] {"a", "b"});
		assertNull(bayes.Get_means());
		bayes.Create_Logic(predictors, new String[] {"a", "a", "a", "a", "a", "a", "a", "a", "a"});
		assertNull(bayes.Get_means());
		assertNull(bayes.Classify(predictors));

		bayes.Create_Logic(predictors, target);
		// Once trained on two columns, rows with three columns or with one column are refused.
		assertNull(bayes.Classify(new double[][] {{1, 2, 3}}));
		assertNull(bayes.getprobabilities(new double[][] {{1}}));
	}
}
