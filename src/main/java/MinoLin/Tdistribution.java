package MinoLin;

import org.apache.commons.math3.distribution.TDistribution;

/**
 * Student's t distribution tail, computed by commons-math3.
 */
public class Tdistribution {

	/**
	 * The one-sided tail beyond |t|, P(T > |t|), with df degrees of freedom. Doubled, it is the
	 * two-sided p-value.
	 */
	public double generate_distribution(double df, double t) {
		return new TDistribution(df).cumulativeProbability(-Math.abs(t));
	}
}
