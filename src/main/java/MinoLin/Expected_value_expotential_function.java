/*
 * Computes the logistic sigmoid 1/(1+e^-x), mapping any real x to between 0 and 1.
 */
package MinoLin;

public class Expected_value_expotential_function {
	
	public  double getvalue(double x){
		return 1.0d/(1+Math.exp(-x));
	}
}
