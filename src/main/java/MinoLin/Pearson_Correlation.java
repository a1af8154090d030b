/*
 * Computes Pearson correlation and sample covariance for two arrays or for two columns of a
 * row-major table, and builds full correlation and covariance matrices from the column versions.
 * Each row of a table is one observation and each column one variable, and the column count is
 * taken from the first row. Fewer than three rows, mismatched lengths or a column index past the
 * last print a MyException stack trace and yield NaN, or null for the matrices.
 */
package MinoLin;

public class Pearson_Correlation {

	public double[][]getCorrelationMatrix(double[][] data){
		if (data.length<3) {
			try {
				throw new MyException("The data size cannot be less than 3");
			} catch (MyException e) {
				e.printStackTrace();
				return null;	
			}
		}
		else if (data[0].length<2) {
			try {
				throw new MyException("The columns cannot be less than 2");
			} catch (MyException e) {
				e.printStackTrace();
				return null;			
			}
		}else {
			// Only pairs with j below i are computed, and each result is mirrored, so the matrix
			// is symmetric with 1 on the diagonal and each pair is scanned once.
			double Correlation_matrix[][] = new double[data[0].length][data[0].length];
			for(int i = 0; i < data[0].length; i++) {
				for(int j = 0; j < i; j++) {
					double correlation = get_Correlation(data, i, j);
					Correlation_matrix[i][j] = correlation;
					Correlation_matrix[j][i] = correlation;
				}
				Correlation_matrix[i][i] = 1.0d;
			}
			return Correlation_matrix;
		}
	}
	
	
	
	public double get_Correlation(double []one,double []two) {
		double sx,sy,sx_2,sy_2,sxy,n;
		double cor=0;
		if (one.length!=two.length) {
			try {
				throw new MyException("The provided arrays need to have the same length");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;			
			}
		}
		else if (one.length<3) {
			try {
				throw new MyException("The data size cannot be less than 3");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
				}
		}else {
			 sx=0.0d;
			 sy=0.0d;
			 sx_2=0.0d;
			 sy_2=0.0d;
			 sxy=0.0d;
			 n=one.length;
			for(int i=0;i<one.length;i++) {
				 sx += one[i];
				 sy += two[i];
				 sx_2 +=one[i]*one[i];
				 sy_2 +=two[i]*two[i];
				 sxy +=one[i]*two[i];
			}
			
			// Uses the raw-sum form (nΣxy−ΣxΣy)/sqrt((nΣx²−(Σx)²)(nΣy²−(Σy)²)); for x={1,2,3} and
			// y={2,4,6} this is 12/sqrt(6*24)=1. Math.abs keeps the root argument non-negative,
			// and a constant array makes the denominator 0.
			cor=((n*sxy)-(sx*sy))/Math.sqrt(Math.abs((n*sx_2)-(sx*sx))*Math.abs((n*sy_2)-(sy*sy)));
			return cor;
		}
	}
	
	public double get_Correlation(double [][]both, int one, int two) {
		// Only the upper bound of each column index is checked, against the width of the first
		// row.
		if (one<=both[0].length-1&&two<=both[0].length-1) {
			if (both.length<3) {
				try {
					throw new MyException("The data size cannot be less than 3");
				} catch (MyException e) {
					e.printStackTrace();
					return Double.NaN;
				}
			}else {
				double sx,sy,sx_2,sy_2,sxy,n;
				double cor=0;
				// A column compared with itself returns 1 without scanning the data.
				if (one==two) {
					return 1;
				}else {
					sx=0.0d;
					sy=0.0d;
					sx_2=0.0d;
					sy_2=0.0d;
					sxy=0.0d;
					n=both.length;
					for(int i=0;i<both.length;i++) {
						sx += both[i][one];
						sy += both[i][two];
						sx_2 +=both[i][one]*both[i][one];
						sy_2 +=both[i][two]*both[i][two];
						sxy +=both[i][one]*both[i][two];
					}
					cor=((n*sxy)-(sx*sy))/Math.sqrt(Math.abs((n*sx_2)-(sx*sx))*Math.abs((n*sy_2)-(sy*sy)));
					return cor;
				}
			}
		}else {
			try {
				throw new MyException("Columns exceed the array's column size");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
		
	}
	
	
	public double get_Covariance(double []one,double [] two) {
		double meanx,meany,cov,sxy,n;
		cov=0.0d;
		if (one.length!=two.length) {
			try {	
				throw new MyException("The provided arrays need to have the same length");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;			
			}
		}else if (one.length<3) {
			try {
				throw new MyException("The data size cannot be less than 3");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;			
			}
		}else {
			 meanx=0.0d;
			 meany=0.0d;
			 cov=0.0d;
			 sxy=0.0d;
			 n=one.length;
			for(int i=0;i<one.length;i++) {
				meanx+=one[i];
				meany+=two[i];
				sxy+=one[i]*two[i];
			}
			meanx/=n;
			meany/=n;
			
			// Sample covariance is Σxy minus n times both means, divided by n-1; x={1,2,3} and
			// y={2,4,6} give (28-24)/2 = 2.
			cov=(sxy-n*meanx*meany)/(n-1);
			return cov;
		}
	}
	
	public double get_Covariance(double [][]both, int one,int two) {
		if (one<=both[0].length-1&&two<=both[0].length-1) {
			if (both.length<3) {
				try {
					throw new MyException("The data size cannot be less than 3");
				} catch (MyException e) {
					e.printStackTrace();
					return Double.NaN;			
				}
			}else {
				double meanx,meany,cov,sxy,n;
				meanx=0.0d;
				meany=0.0d;
				cov=0.0d;
				sxy=0.0d;
				n=both.length;
				for(int i=0;i<both.length;i++) {
					meanx+=both[i][one];
					meany+=both[i][two];
					sxy+=both[i][one]*both[i][two];
				}
				meanx/=n;
				meany/=n;
				
				cov=(sxy-n*meanx*meany)/(n-1);
				return cov;
			}
		}else {
			try {
				throw new MyException("Columns exceed the array's column size");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}		
	}
	
	public double[][] getCovarianceMatrix(double[][] data) {
		if (data.length<3) {
			try {
				throw new MyException("The data size cannot be less than 3");
			} catch (MyException e) {
				e.printStackTrace();
				return null;
			}
		}else if (data[0].length<2) {
			try {
				throw new MyException("The columns cannot be less than 2");
			} catch (MyException e) {
				e.printStackTrace();
				return null;
			}
		}else {
			double Covariance_matrix[][] = new double[data[0].length][data[0].length];
			for(int i = 0; i < data[0].length; i++) {
				// As in getCorrelationMatrix, only the lower triangle is computed and then copied
				// across.
				for(int j=0;j<i; j++) {
					double cov = get_Covariance(data,i,j);
					Covariance_matrix[i][j] = cov;
					Covariance_matrix[j][i] = cov;
				}
				// The diagonal calls get_Covariance with the same column twice, which gives that
				// column's sample variance.
				Covariance_matrix[i][i] = get_Covariance(data,i,i);
			}
			return Covariance_matrix;
		}
	}
	
	


}
