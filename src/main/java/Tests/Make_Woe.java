package Tests;

import MinoLin.MyException;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

public class Make_Woe {

	private  double[] woe_classes;
	private  Object[] woe_classes_ob;
	private  double information_value;
	private  double[] woe_variable;
	private  String[] Category_names_st;
	/******************************************************************************************
	* This function makes possible to calculate the "woe_classes" of a categorical variable    *
	* The target variable must have exactly two distinct values                                *
	* The variable refered as "target" must be expressed as "String"                           *
	* The sign of the woe follows the order in which the two distinct target values come out   *
	* of the set of target values                                                              *
	* For the categorical variable ("categorical") also a "String" type is needed in order to  *
	* handle either numerical or character categories.the target and the categorical variabes  * 
	* should have equal length                                                                 *    
	*                                                                                          *                                          
	* The user can retrieve the woe values using get_woe_classes() and the formatted woe       *
	* values using the get_woe_classes_ob function                                             *
	* ******************************************************************************************/
	
	public void give_me_woe(String[]target, String[] categorical) {

		// The exception is printed and caught here, so the caller gets no error. All results keep
		// their previous values, or stay null on a first call.
		if (target.length!=categorical.length) {
			try {
				throw new MyException("Your Target Variable needs to have the same length with the categorical variable");
			} catch (MyException e) {
				e.printStackTrace();
				return;
			}
		}
		DecimalFormat decim = new DecimalFormat("0.000");
		Set<String> target_set = new HashSet<String>();
		Set<String> category = new HashSet<String>();
		for (int i = 0; i < target.length; i++) {
			target_set.add(target[i]);
		}
		for (int i = 0; i < categorical.length; i++) {
			category.add(categorical[i]);
		}
		
		// Column order of the counts and shares follows this HashSet's iteration order. Targets[0]
		// becomes the numerator of the log ratio, so that order sets the sign of every woe.
		String[] Targets = target_set.toArray(new String[target_set.size()]);
		int Targetsize = Targets.length;
        if (Targetsize!=2) {
			try {
				throw new MyException("Your Target Variable needs to have excactly '2' distinct categories");
			} catch (MyException e) {
				e.printStackTrace();
				return;
			}
		}
        
		String[] Categories = category.toArray(new String[category.size()]);
		// Index i here matches index i of woe_classes and woe_classes_ob.
		Category_names_st = new String[Categories.length];
		for (int i = 0; i < Categories.length; i++) {
			Category_names_st[i] = Categories[i];
		}
		int Categorysize = Categories.length;
		
		double[] principalcount = new double[Targetsize];
		for (int j = 0; j < Targetsize ; j++) {
		       for (int i = 0; i < target.length; i++) {
				if (Targets[j].equals(target[i])) {
					principalcount[j]++;
				}
			 }  
		  }

		double[] categoricalcount = new double[Categorysize];
		for (int j = 0; j < Categorysize; j++) {
			for (int i = 0; i < categorical.length; i++) {
				if (Categories[j].equals(categorical[i])) {
					categoricalcount[j]++;
				}
			}
		}

		long[][] Frequencymatrix = new long[Categorysize][Targetsize];
		for (int i = 0; i < Categorysize; i++) {
			for (int j = 0; j < Targetsize; j++) {
			    for (int l = 0; l < categorical.length; l++) {
				    if (Categories[i].equals(categorical[l])&&Targets[j].equals(target[l])) {
					    Frequencymatrix[i][j]++;
				    }
			    }
			 }
		}
		
		double[][] Target_shares = new double [Categorysize][Targetsize];
		for (int i = 0 ; i<Categorysize; i++) {
			for (int j = 0;j<Targetsize;j++) {
				// Each count is divided by its target's total, so each column sums to 1 over the
				// categories. For example, 10 of 40 rows with target 0 gives 0.25.
				Target_shares[i][j] = Frequencymatrix[i][j]/principalcount[j];
			}
		}
		
		 woe_classes = new double[Categorysize];
		for (int i = 0 ; i<Categorysize;i++) {
			// A zero share would make the log infinite, so a fixed ±1.5 is used instead. Both
			// shares cannot be zero, because every category occurs in at least one row.
			if (Target_shares[i][0] ==0 || Target_shares[i][1]==0) {
				if (Target_shares[i][0] >Target_shares[i][1]) {
					woe_classes[i] = 1.5;//arbitrary positive number
				}
				else { woe_classes[i] = -1.5;//arbitrary negative number
					    }
				
			}
			else {
				// With shares 0.25 and 0.5, this gives ln(0.5) ≈ -0.693.
				woe_classes[i]= (Math.log(Target_shares[i][0]/Target_shares[i][1]));
			}
		}
		
		woe_classes_ob = new Object[Categorysize];
		for (int m = 0; m <Categorysize; m++) {
			// The output has three decimals, as in -0.693. The decimal separator follows the
			// default locale.
			woe_classes_ob[m] = decim.format(woe_classes[m]);
		}	
		
		
		information_value=0;
		for (int i = 0; i<Categorysize;i++) {
			// Each term has the woe's own sign times a difference of that same sign, so no term is
			// negative. This also holds for the ±1.5 cases.
			information_value = information_value + woe_classes[i]*(Target_shares[i][0]-Target_shares[i][1]);
		}
		
		// Every input row gets the woe of its own category, so the output has the same length as
		// the input.
		woe_variable = new double[categorical.length];
		for (int j = 0 ; j <Categorysize;j++) {
			for (int i = 0; i<categorical.length; i++) {
				if (Categories[j].equals(categorical[i])) {
					woe_variable[i]=woe_classes[j];
				}
			}
		}

     }
    /**
     * 
     * @return the names of the string categories for each class
     */
	public String[] get_woe_names_st() {
		return Category_names_st;
	}
	/**
	 * 
	 * @return a doubles vector with the woe of each class
	 */
	public double[] get_woe_classes () {
		return woe_classes;
	}
	/**
	 * 
	 * @return the woe of each class formatted with three decimals, as an Object
	 */
	public Object[] get_woe_classes_ob (){
		return woe_classes_ob;
	}
	/**
	 * 
	 * @return the information value of the categorical variable as a double
	 */
	public double get_information_value(){
		return information_value;
	}
	/**
	 * 
	 * @return the woe of the initial categorical variable as a double vector
	 */
	public double[] get_woe_variable (){
		return woe_variable;
	}
}
