package Cluster;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class KMeansClusterTest {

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
		String low = classes[0];
		String high = classes[1];
		assertNotEquals(low, high);
		for (int i = 0; i < points.length; i++) {
			assertEquals(i % 2 == 0 ? low : high, classes[i]);
		}
		assertArrayEquals(new double[] {0.5, 0.5}, means[Integer.parseInt(low)], 1e-12);
		assertArrayEquals(new double[] {10.5, 10.75}, means[Integer.parseInt(high)], 1e-12);

		double sum = 0;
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
			double[] scores = new double[2];
			for (int k = 0; k < 2; k++) {
				scores[k] = 1 - distance(points[i], means[k]) / farthest;
			}
			double total = scores[0] + scores[1];
			assertArrayEquals(new double[] {scores[0] / total, scores[1] / total}, probabilities[i], 1e-12);
			assertEquals(1, probabilities[i][0] + probabilities[i][1], 1e-12);
		}
		assertEquals(sum, kmeans.GetMinimumSquaredDifference(), 1e-12);
	}

	private static void assertRefused(double[][] data, int K, int iterations, double precision) {
		KMeansCluster kmeans = new KMeansCluster();
		kmeans.CreateKClusters(data, K, iterations, precision);
		assertNull(kmeans.Getcluster_means());
		assertNull(kmeans.GetClassification());
		assertNull(kmeans.GetKFuzzyClassifixationProbabilities());
	}

	@Test
	void refusesBadSettingsAndData() {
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
