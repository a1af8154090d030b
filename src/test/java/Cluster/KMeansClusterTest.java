/*
 * Runs KMeansCluster on eight 2-D points in two well-separated groups and checks each point's
 * label, both means, and the score returned by GetMinimumSquaredDifference. A shared helper checks
 * that every point is labelled with its nearest returned mean. The same helper checks that each
 * fuzzy probability row matches a distance-based formula. Further cases cover a run stopped after
 * one pass and a run in which one cluster loses all its points. Invalid settings or data must
 * leave all three result getters null.
 */
package Cluster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KMeansClusterTest {

	/**
	 * Even indexes lie near (0,0) and odd ones near (10,10), so the low mean is (0.5, 0.5) and the
	 * high one is ((10+11+10+11)/4, (10+10+11+12)/4) = (10.5, 10.75).
	 */
	private final double[][] points = {{0, 0}, {10, 10}, {0, 1}, {11, 10}, {1, 0}, {10, 11}, {1, 1}, {11, 12}};

	private static double distance(double[] a, double[] b) {
		return Math.hypot(a[0] - b[0], a[1] - b[1]);
	}

	@Test
	void clustersSeparatedGroups() {
		KMeansCluster kmeans = new KMeansCluster();
		kmeans.CreateKClusters(points, 2, 100, 0.0001);
		String[] classes = kmeans.GetClassification();
		double[][] means = kmeans.Getcluster_means();
		// Which number each group receives is not fixed, so the labels of rows 0 and 1 decide
		// which group is low and which is high.
		String low = classes[0];
		String high = classes[1];
		assertNotEquals(low, high);
		for (int i = 0; i < points.length; i++) {
			assertEquals(i % 2 == 0 ? low : high, classes[i]);
		}
		// Labels are numeric strings that parse into row indexes of the means array.
		assertArrayEquals(new double[] {0.5, 0.5}, means[Integer.parseInt(low)], 1e-12);
		assertArrayEquals(new double[] {10.5, 10.75}, means[Integer.parseInt(high)], 1e-12);
		assertFitsItsMeans(points, kmeans);
	}

	@Test
	void keepsResultsOfOneAssignmentWhenStoppedOrEmptied() {
		KMeansCluster kmeans = new KMeansCluster();
		// one pass: the means are the starting rows that the points were assigned to
		kmeans.CreateKClusters(points, 2, 1, 0.0001);
		assertFitsItsMeans(points, kmeans);
		// one of four clusters loses its points: its mean becomes 0, not NaN
		double[][] emptying = {{9, 1}, {3, 3}, {6, 6}, {2, 3}, {6, 5}, {8, 2}};
		kmeans.CreateKClusters(emptying, 4, 100, 0.0001);
		// Exactly one of the four means must be (0,0), the value left for the cluster that was
		// emptied.
		assertEquals(1, java.util.Arrays.stream(kmeans.Getcluster_means()).filter(mean -> mean[0] == 0 && mean[1] == 0).count());
		assertFitsItsMeans(emptying, kmeans);
	}

	// each point is classed to its nearest returned mean, and the fuzzy rows follow those means
	private static void assertFitsItsMeans(double[][] points, KMeansCluster kmeans) {
		String[] classes = kmeans.GetClassification();
		double[][] means = kmeans.Getcluster_means();
		int K = means.length;
		double sum = 0;
		// farthest is the largest distance from any point to any mean, the T of the score formula.
		double farthest = 0;
		for (double[] point : points) {
			for (double[] mean : means) {
				farthest = Math.max(farthest, distance(point, mean));
			}
		}
		double[][] probabilities = kmeans.GetKFuzzyClassifixationProbabilities();
		for (int i = 0; i < points.length; i++) {
			double[] mean = means[Integer.parseInt(classes[i])];
			sum += distance(points[i], mean);
			// Cohen: A = 1 - S/T against each mean, divided by the row's sum
			double[] scores = new double[K];
			double total = 0;
			for (int k = 0; k < K; k++) {
				// The comparison uses <=, so a point may tie between two means as long as its own
				// mean is at least as close as every other.
				assertTrue(distance(points[i], mean) <= distance(points[i], means[k]));
				// A mean at the farthest distance scores 0, so no score is negative and each row
				// can be normalised by its total.
				scores[k] = 1 - distance(points[i], means[k]) / farthest;
				total += scores[k];
			}
			for (int k = 0; k < K; k++) {
				assertEquals(scores[k] / total, probabilities[i][k], 1e-12);
				assertTrue(probabilities[i][k] >= 0);
			}
			assertEquals(1, java.util.Arrays.stream(probabilities[i]).sum(), 1e-12);
		}
		// The reference value is the sum of each point's plain Euclidean distance to the mean of
		// its own cluster.
		assertEquals(sum, kmeans.GetMinimumSquaredDifference(), 1e-12);
	}

	/**
	 * After a refused call, the means, the labels and the fuzzy probabilities must all be null.
	 */
	private static void assertRefused(double[][] data, int K, int iterations, double precision) {
		KMeansCluster kmeans = new KMeansCluster();
		kmeans.CreateKClusters(data, K, iterations, precision);
		assertNull(kmeans.Getcluster_means());
		assertNull(kmeans.GetClassification());
		assertNull(kmeans.GetKFuzzyClassifixationProbabilities());
	}

	@Test
	void refusesBadSettingsAndData() {
		// Refused cases: zero iterations, a precision of 0, a precision of 1, four rows whose two
		// columns are equal, K of 1, and K of 9, which exceeds the eight rows.
		assertRefused(points, 2, 0, 0.01);
		assertRefused(points, 2, 10, 0);
		assertRefused(points, 2, 10, 1);
		assertRefused(new double[][] {{0, 0}, {1, 1}, {2, 2}, {3, 3}}, 2, 10, 0.01);
		assertRefused(points, 1, 10, 0.01);
		assertRefused(points, 9, 10, 0.01);
		// two distinct rows for three clusters
		assertRefused(new double[][] {{1, 1}, {1, 1}, {1, 1}, {1, 1}, {2, 2}}, 3, 10, 0.01);
	}
}
