/*
 * Compares DescriptiveStatistics with commons-math3 DescriptiveStatistics on the same seven values
 * after a series of set, append and remove calls. It also checks the percentile interpolation on
 * odd and even counts, including clamping and the sorted flag. An empty series, bad indexes and
 * percentiles outside 0 to 100 must give NaN.
 */
package MinoLin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DescriptiveStatisticsTest {

	@Test
	void describesASeries() {
		DescriptiveStatistics stats = new DescriptiveStatistics();
		// setArray replaces the earlier {9, 9}, while addArray and addValue append to the end.
		stats.setArray(new double[] {9, 9});
		stats.setArray(new double[] {2, -4, 7});
		stats.addArray(new double[] {1.5, 10, -3});
		stats.addValue(6);
		stats.addValue(100);
		// The removal is by position: index 7 holds the appended 100, which leaves the seven
		// values below.
		stats.removeElement(7);
		double[] values = {2, -4, 7, 1.5, 10, -3, 6};
		assertArrayEquals(values, stats.getdoubleArray());
		assertEquals(10, stats.getElement(4));

		org.apache.commons.math3.stat.descriptive.DescriptiveStatistics reference =
				new org.apache.commons.math3.stat.descriptive.DescriptiveStatistics(values);
		assertEquals(7, stats.getN());
		// 2 - 4 + 7 + 1.5 + 10 - 3 + 6 = 19.5 over 7 values.
		assertEquals(19.5 / 7, stats.getMean(), 1e-12);
		assertEquals(reference.getVariance(), stats.getVariance(), 1e-12);
		assertEquals(reference.getStandardDeviation(), stats.getStandardDeviation(), 1e-12);
		assertEquals(19.5, stats.getSum(), 1e-12);
		assertEquals(reference.getSumsq(), stats.getSumsq(), 1e-12);
		// DevSumsq is the sum of squared deviations from the mean, which equals the variance times
		// n - 1 = 6.
		assertEquals(reference.getVariance() * 6, stats.getDevSumsq(), 1e-12);
		assertEquals(2 * -4 * 7 * 1.5 * 10 * -3 * 6, stats.getProduct(), 1e-9);
		assertEquals(-4, stats.getMin());
		assertEquals(10, stats.getMax());
		// The range is 10 - (-4) = 14, while absMin and absMax are the smallest and largest
		// absolute values.
		assertEquals(14, stats.getRange());
		assertEquals(1.5, stats.getabsMin());
		assertEquals(10, stats.getabsMax());
		assertEquals(reference.getSkewness(), stats.getSkewness(), 1e-12);
		assertEquals(reference.getKurtosis(), stats.getKurtosis(), 1e-12);

		stats.clear();
		assertEquals(0, stats.getN());
	}

	@Test
	void givesPercentiles() {
		DescriptiveStatistics odd = new DescriptiveStatistics();
		odd.setArray(new double[] {5, 1, 4, 2, 3});
		// The percentile position is p(n + 1)/100 in the sorted values {1,2,3,4,5}: Q1 falls at
		// 1.5, halfway between 1 and 2, and Q3 at 4.5.
		assertEquals(3, odd.getMedian(false));
		assertEquals(1.5, odd.getQuantile1(false));
		assertEquals(4.5, odd.getQuantile3(false));

		DescriptiveStatistics even = new DescriptiveStatistics();
		even.setArray(new double[] {7, 1, 3, 5});
		// With {1,3,5,7} the median falls at position 2.5, giving 4, Q1 at 1.25, giving 1 + 0.25*2
		// = 1.5, and Q3 at 3.75, giving 6.5.
		assertEquals(4, even.getMedian(false));
		assertEquals(1.5, even.getQuantile1(false));
		assertEquals(6.5, even.getQuantile3(false));
		// positions below 1 and at or above n clamp to the extremes
		assertEquals(1, even.getPercentile(10, false));
		assertEquals(7, even.getPercentile(95, false));
		// sorted=true reads the values in their stored order: halfway between 1 and 3
		assertEquals(2, even.getMedian(true));
		assertEquals(5, even.getPercentile(100, true));

		DescriptiveStatistics single = new DescriptiveStatistics();
		single.addValue(8);
		// With one value, position 0.6 is below 1 and clamps to 8.
		assertEquals(8, single.getPercentile(30, false));
	}

	@Test
	void emptySeriesAndBadIndexesFail() {
		DescriptiveStatistics stats = new DescriptiveStatistics();
		// An empty series gives NaN for the mean, the variance, the maximum and the median.
		assertEquals(Double.NaN, stats.getMean());
		assertEquals(Double.NaN, stats.getVariance());
		assertEquals(Double.NaN, stats.getMax());
		assertEquals(Double.NaN, stats.getMedian(false));

		stats.setArray(new double[] {1, 2, 3});
		// Index 3 is past the end of three values, so the read gives NaN and the removal leaves
		// all three in place.
		assertEquals(Double.NaN, stats.getElement(3));
		stats.removeElement(3);
		assertEquals(3, stats.getN());
		assertEquals(Double.NaN, stats.getPercentile(-1, false));
		assertEquals(Double.NaN, stats.getPercentile(101, false));
		// fewer than four values
		assertEquals(0, stats.getSkewness());
		assertEquals(0, stats.getKurtosis());
	}
}
