/*
 * Holds a growable list of doubles and computes descriptive statistics over it on demand: sums,
 * mean, sample variance and deviation, extremes, range, skewness, kurtosis and interpolated
 * percentiles. Values enter through addValue, addArray or setArray. Each statistic getter rescans
 * the whole list when called, so results reflect the current contents, and the private fields keep
 * only the latest returned value. Higher-order getters call getMean and getVariance rather than
 * sharing intermediate state. Reported input errors are not thrown to the caller: a MyException is
 * thrown and caught in place, its stack trace printed, and NaN or null returned.
 */
package MinoLin;

import java.util.ArrayList;
import java.util.Arrays;

public class DescriptiveStatistics {
	/**
	 * Backing store in insertion order; percentile sorting works on a copy, so no getter reorders
	 * this list.
	 */
	private ArrayList<Double>main=new ArrayList<Double>();
	/**
	 * Holds the sorted flag most recently passed to getPercentile, and is read only inside that
	 * call.
	 */
	private boolean sort=false;
	private double mean;
	private double variance;
	private double standard_dev;
	private double Sum;
	private double Product;
	private double Min;
	private double Max;
	private double absMin;
	private double absMax;
	private long   Count;
	private double Median;
	private double quantile1;
	private double quantile3;
	@SuppressWarnings("unused")
	private double Skewness;
	@SuppressWarnings("unused")
	private double Kurtosis;
	private double  Range;
	private double SumofSquare;
	private double SumDevSquare;
	
	public void addValue(double e) {
		main.add(e);
	}
	public void clear() {
		main.clear();
	}
	/**
	 * Replaces the stored list with a fresh one, dropping earlier values, whereas addArray appends
	 * to them.
	 */
	public void setArray(double[]array) {
		main=new ArrayList<Double>();
		for (int i=0;i<array.length;i++) {
			main.add(array[i]);
		}
	}
	public void addArray(double[]array) {
		for (int i=0;i<array.length;i++) {
			main.add(array[i]);
		}
	}
	/**
	 * Only the upper bound is checked, so a negative index reaches ArrayList.get, which throws
	 * IndexOutOfBoundsException.
	 */
	public double getElement(int index) {
		if (index<=main.size()-1&&main!=null) {
			return main.get(index);
		}else {
			// The exception is caught right here, so it only prints a stack trace and the caller
			// gets NaN.
			try {
				throw new MyException("The given index exceeds the DescriptiveStatistics size : "+main.size());
			} catch (MyException e) {
				e.printStackTrace();
				
			}
			return Double.NaN;
		}	
	}
	public void removeElement(int index) {
		if (index<=main.size()-1&&main!=null) {
			main.remove(index);
		}else {
			try {
				throw new MyException("The given index exceeds the DescriptiveStatistics size : "+main.size());
			} catch (MyException e) {
				e.printStackTrace();
				
			}
		}
	}
	/**
	 * Returns the live backing list, so changes the caller makes alter the data every statistic
	 * sees.
	 */
	public ArrayList<Double> getArrayList(){
		if (main==null) {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty");
			} catch (MyException e) {
				e.printStackTrace();
				return null;
			}
		}else {
			return main;
		}
	}
	/**
	 * Copies the values into a new array; getPercentile sorts this copy instead of the backing
	 * list.
	 */
	public double[] getdoubleArray(){
		if (main==null) {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty");
			} catch (MyException e) {
				e.printStackTrace();
				return null;
			}
		}else {
			double[] array=new double[main.size()];
			for (int i=0 ; i<array.length;i++) {
				array[i]=main.get(i);
			}
			return array;
		}
	}
	/**
	 * Takes the count from the list size on each call and updates the cached Count.
	 */
	public long getN() {
		Count=main.size();
		return Count;
	}
	public double getMean(){
		if (main!=null&&main.size()>0) {
			mean=0;
			for(int i=0;i<main.size();i++) {
				mean+=main.get(i);
			}
			mean/=main.size();
			return mean;
		}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
	}
    /**
     * Sample variance is the sum of squared deviations from the mean divided by n-1. For {2,4,6}
     * the mean is 4, the squares sum to 8, and 8/2 gives 4. With a single value this is 0/0, which
     * yields NaN.
     */
    public double getVariance() {
    	if (main!=null&&main.size()>0) {
    		double mean_val=getMean();
    		variance=0;
    		for(int i=0;i<main.size();i++) {
    			variance+=(mean_val-main.get(i))*(mean_val-main.get(i));
    		}
    		variance/=(main.size()-1);
    		return variance;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}	
    }
    /**
     * Square root of the n-1 sample variance, so {2,4,6} gives 2.
     */
    public double getStandardDeviation() {
    	if (main!=null&&main.size()>0) {
    		double variance_val=getVariance();
    		standard_dev=Math.sqrt(variance_val);
    		return standard_dev;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    public double getSum() {
    	if (main!=null&&main.size()>0) {
    		Sum=0;
    		for (int i=0; i<main.size();i++) {
    			Sum+=main.get(i);
    		}
    		return Sum;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    public double getSumsq() {
    	if (main!=null&&main.size()>0) {
    		SumofSquare=0;
    		for (int i=0; i<main.size();i++) {
    			SumofSquare+=main.get(i)*main.get(i);
    		}
    		return SumofSquare;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    /**
     * Same sum of squared deviations as getVariance but without the division, so {2,4,6} gives 8.
     */
    public double getDevSumsq() {
    	if (main!=null&&main.size()>0) {
    		SumDevSquare=0;
    		double means=getMean();
    		for (int i=0; i<main.size();i++) {
    			SumDevSquare+=(main.get(i)-means)*(main.get(i)-means);
    		}
    		return SumDevSquare;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    /**
     * Starts from 1, so a single value returns itself; any zero makes the result 0, and large
     * inputs can overflow to infinity.
     */
    public double getProduct() {
    	if (main!=null&&main.size()>0) {
    		Product=1;
    		for (int i=0; i<main.size();i++) {
    			Product*=main.get(i);
    		}
    		return Product;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    public double getMax() {
    	if (main!=null&&main.size()>0) {
    		// Starts below every finite value; NaN elements fail the comparison and are skipped.
    		Max=Double.NEGATIVE_INFINITY;
    		for(int i=0;i<main.size();i++) {
    			if (main.get(i)>Max) {
    				Max=main.get(i);
    			}
    		}
    		return Max;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    public double getMin() {
    	if (main!=null&&main.size()>0) {
    		Min=Double.POSITIVE_INFINITY;
    		for(int i=0;i<main.size();i++) {
    			if (main.get(i)<Min) {
    				Min=main.get(i);
    			}
    		}
    		return Min;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    /**
     * Finds the minimum and maximum in one pass instead of calling getMin and getMax; {3,-1,5}
     * gives 5-(-1)=6.
     */
    public double getRange() {
    	if (main!=null&&main.size()>0) {
    		Range=0;
    		double Mins=Double.POSITIVE_INFINITY;
    		double Maxs=Double.NEGATIVE_INFINITY;
    		for(int i=0;i<main.size();i++) {
    			if (main.get(i)<Mins) {
    				Mins=main.get(i);
    			}
    			if (main.get(i)>Maxs) {
    				Maxs=main.get(i);
    			}
    		}
    		Range=Maxs-Mins;
    		return Range;	
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    /**
     * Largest magnitude regardless of sign: {-7,2} gives 7, where getabsMin would give 2.
     */
    public double getabsMax() {
    	if (main!=null&&main.size()>0) {
    		absMax=Double.NEGATIVE_INFINITY;
    		for(int i=0;i<main.size();i++) {
    			if (Math.abs(main.get(i))>absMax) {
    				absMax=Math.abs(main.get(i));
    			}
    		}
    		return absMax;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    public double getabsMin() {
    	if (main!=null&&main.size()>0) {
    		absMin=Double.POSITIVE_INFINITY;
    		for(int i=0;i<main.size();i++) {
    			if (Math.abs(main.get(i))<absMin) {
    				absMin=Math.abs(main.get(i));
    			}
    		}
    		return absMin;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    public double getKurtosis() {
    	if (main!=null&&main.size()>0) {
    		// Lists of three or fewer values return 0, so the (n-1)(n-2)(n-3) factor below stays
    		// positive.
    		if (main.size()<=3) {
    			Kurtosis=0;
    			return Kurtosis;
    		}
    		Kurtosis=0;
    		// Combines the fourth-power deviation sum with the squared n-1 variance; if all values
    		// are equal the variance is 0 and the result is NaN.
    		double variance_val=getVariance();
    		double mean=getMean();
    		// n is held as a double so the products of counts in the formula are computed in
    		// floating point.
    		double n=main.size();  
    		double xi_minus_mean_four=0;
    		for (int i=0;i<main.size();i++) {
    			xi_minus_mean_four+=Math.pow((main.get(i)-mean),4);	
    		}
    		// sample excess kurtosis
    		Kurtosis=(( n*((n+1))*xi_minus_mean_four-3*( n-1)*(n-1)*(n-1)*variance_val*variance_val)/(( n-1)*(n-2)*(n-3)*variance_val*variance_val));
    		return Kurtosis;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    public double getSkewness() {
    	if (main!=null&&main.size()>0) {
    		// As in getKurtosis, three or fewer values return 0 rather than computing the
    		// statistic.
    		if (main.size()<=3) {
    			Skewness=0;
    			return Skewness;
    		}
    		Skewness=0;
    		double variance_val=getVariance();
    		double st_dev=Math.sqrt(variance_val);
    		double mean=getMean();
    		double n=main.size();  
    		double xi_minus_mean_three=0;
    		for (int i=0;i<main.size();i++) {
    			xi_minus_mean_three+=Math.pow((main.get(i)-mean),3);	
    		}
    		// Scales the cubed deviations by n/((n-1)(n-2)) and divides by s cubed, formed as
    		// variance times its square root; equal values make s zero and the result NaN.
    		Skewness=( n*xi_minus_mean_three/(( n-1)*(n-2)*variance_val*st_dev));
    		return Skewness;
    	}else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
    }
    /**
     * value is a percent from 0 to 100; pass sorted as true only when the stored values are
     * already ascending, because sorting is then skipped.
     */
    public double getPercentile(double value,boolean sorted) {
    	sort=sorted;
        if(value<0||value>100){
            try {
				throw new MyException("The value provided needs to be between 0 and 1");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
         }
        else if (main!=null&&main.size()>0){
            // A single value is every percentile, so it is returned before interpolation needs two
            // neighbours.
            if (main.size()==1){
                return main.get(0);
            }
            double[] data=getdoubleArray();
            if (!sort){
            	Arrays.sort(data);
            }
            // 1-based rank (n+1)p, linearly interpolated between neighbours
            double position=(value*(main.size()+1)/100.0);
            // For {1,2,3,4}, p=25 gives position 1.25, floor 1 and difference 0.25, so
            // data[0]+0.25*(data[1]-data[0]) = 1.25; p=50 gives position 2.5 and returns 2.5.
            double floor=Math.floor(position);
            int floor_pos=(int)(floor);
            double difference=(position-floor);
            // Positions below the first rank or at or past the last clamp to the smallest or
            // largest value, which keeps floor_pos-1 and floor_pos inside the array; for four
            // values p=10 gives 0.5 and returns data[0], and p=90 gives 4.5 and returns data[3].
            if (position<1){
                return data[0];
            }
            else if(position>=main.size()){
                return data[data.length-1];
            }
            else{
                return data[floor_pos - 1] + difference * (data[floor_pos] - data[floor_pos - 1]); 
            }

            }else {
			try {
				throw new MyException("This instance of  DescriptiveStatistics is empty!");
			} catch (MyException e) {
				e.printStackTrace();
				return Double.NaN;
			}
		}
        }
    /**
     * The median and the first and third quartiles are the 50th, 25th and 75th percentiles under
     * the same interpolation rule.
     */
    public double getMedian(boolean sorted) {
    	Median=getPercentile(50, sorted);
    	return Median;
    }
    public double getQuantile1(boolean sorted) {
    	quantile1=getPercentile(25, sorted);
    	return quantile1;
    }
    public double getQuantile3(boolean sorted) {
    	quantile3=getPercentile(75, sorted);
    	return quantile3;
    }
}
