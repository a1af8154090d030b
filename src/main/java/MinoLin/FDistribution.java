package MinoLin;

/**
 * F distribution tail, computed by commons-math3.
 */
public class FDistribution {

	/**
	 * The upper tail P(F > f) with df1 and df2 degrees of freedom.
	 */
	public double generate_distribution(double df1, double df2, double f) {
		return 1 - new org.apache.commons.math3.distribution.FDistribution(df1, df2).cumulativeProbability(f);
	}
}
