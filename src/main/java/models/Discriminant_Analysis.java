package models;

import MinoLin.Comparators;
import MinoLin.DescriptiveStatistics;
import MinoLin.MyException;
import MinoLin.Pearson_Correlation;

import Matrix.Inverse_Square_Matrix;
import Matrix.TwoDmatrix;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Fisher's two-group linear discriminant. discriminate fills Betas and predicted_values, and
 * Score_Set applies the same Betas, with no intercept, to new rows.
 */
public class Discriminant_Analysis {
	public double[] Betas ;
	public double[] predicted_values;
	
	public void discriminate ( double[] Target , double[][] covariate){
		if (covariate.length != Target.length ) {
			try {
				throw new MyException("The given arrays need to have the same length.");
					} catch (MyException e) {
				e.printStackTrace();
				return ;
							}
		}
		
		//CHECK THAT THERE ARE ONLY 2 DISTINCT CATEGORIES AND PUT THE TARGET IN STRING
		String[] Target_String = new String[Target.length];
		for (int i = 0 ; i <Target.length ; i++){
			// Targets are compared as text from here on, so values such as 1 and 1.0 both become
			// "1.0" and count as one category.
			Target_String[i] = new StringBuilder().append(Target[i]).toString();
		}
		Set <String> targetal = new HashSet<String>();
		for (int i =0 ; i < Target_String.length ; i++){
			targetal.add(Target_String[i]);
		}
		Object[] Targets = targetal.toArray(new String[targetal.size()]);
		// Put in the order of the sort below, so that the counts follow the sorted blocks.
		Arrays.sort(Targets);
		int Targetsize = Targets.length;
		// Only two categories are handled: the later mean difference uses Holding_Means[0] and
		// Holding_Means[1] only.
		if (Targetsize != 2){
			try {
				throw new MyException("Your Target Variable needs to have excactly '2' distinct categories");
					} catch (MyException e) {
				e.printStackTrace();
				return ;
							}
		}
		
		//PUT ALL IN ONE ARRAY , WITH THE LAST COLUMN BEING THE TARGET AS STRING ,SORT IT , AND TAKE THE DATA BACK OUT . 
		//DOING THIS TO TAKE THE GROUPS TOGETHER , SOLVING  SOME PROBLEMS 
		String[][] covariate_string = new String[covariate.length][covariate[0].length+1];
		for (int i = 0 ; i< covariate.length ; i++){
			covariate_string[i][covariate[0].length] = Target_String[i];
			
			for (int j = 0 ; j <covariate[0].length; j++ ){
				covariate_string[i][j] = new StringBuilder().append(covariate[i][j]).toString();
			}		
		}
		// The target string is the last column, so sorting on that index places each category's
		// rows in one block. The group loop below depends on this.
		Arrays.sort(covariate_string ,new Comparators(covariate[0].length));
		// This is transposed to one row per covariate and one column per observation. The
		// comma-to-dot replacement lets parseDouble read the text back.
		double[][] covariates = new double[covariate[0].length][covariate.length];
		for (int i = 0 ; i < covariates.length ; i++){
			for (int j =0 ; j < covariates[0].length ; j++){
				covariates[i][j] = Double.parseDouble(covariate_string[j][i].toString().replaceAll(","  , "."));
			}
		}
		
		//STARTING THE COMPUTATIONS
		
		int[] Distinct_Values = new int[Targetsize];
		// Row counts per category follow the order of Targets, sorted as the blocks that are
		// walked below.
		for ( int j = 0 ; j<Targetsize ; j++){
			for ( int i = 0 ; i<Target_String.length ; i++){
				if (Targets[j].equals(Target_String[i])){
					Distinct_Values[j] = Distinct_Values[j] + 1 ;
				}
			}
		}
		
		double[][] Matrix1 = new double[covariates.length][covariates.length];
		int kapa = 0 ; 
		double[][] Holding_Means = new double [Distinct_Values.length][covariates.length];
		for (int j =0;j<Distinct_Values.length;j++){	
			double[][] Covariate_Groups = new double[covariates.length][Distinct_Values[j]];
			for (int l =0;l<Distinct_Values[j];l++){
				for ( int k =0 ; k< covariates.length ; k++){
					// kapa is the index of the first sorted row of group j. It advances by that
					// group's size once the group has been read.
					Covariate_Groups[k][l] = covariates[k][kapa + l];
				}
			}
			double[][] covariaki = new double[Covariate_Groups[0].length][Covariate_Groups.length];
			
			for (int i = 0 ; i<covariaki.length ; i++){
				for (int g = 0 ; g <covariaki[0].length ; g++){
					covariaki[i][g] = Covariate_Groups[g][i];
				}
			}	
			
			Pearson_Correlation pear = new Pearson_Correlation();
			double[][] covari = pear.getCovarianceMatrix( covariaki);
			double[][]  inversecovari = new double[covari[0].length][covari.length];
			for (int i = 0 ; i < inversecovari.length ; i++){
				for (int g = 0 ; g < inversecovari[0].length ; g++){
					inversecovari[i][g] = covari[g][i];
					}
				}
		kapa = kapa + Distinct_Values[j];
		
		//MEANS OF EACH INTERCEPT AND EACH Ζ/ΣΧΡΗΣΙΜΗΣ ΜΕΤΑΒΛΗΤΗΣ//
		
		for (int i =0 ; i<covariaki[0].length ; i++){
			DescriptiveStatistics stats = new DescriptiveStatistics();
			for ( int k =0 ; k < covariaki.length ; k++){
				stats.addValue(covariaki[k][i]);
			}
			Holding_Means[j][i] = stats.getMean();
		}
		for (int m = 0 ; m <inversecovari.length ; m++){
			for (int n = 0 ; n <inversecovari[0].length ; n++){
				// Scaling the group covariance by (n_j - 1) gives that group's scatter matrix.
				// Summed over both groups, Matrix1 becomes the pooled within-group scatter.
				inversecovari[m][n] =   inversecovari[m][n]  *  (Distinct_Values[j] - 1);
				Matrix1[m][n] =  Matrix1[m][n] + inversecovari[m][n] ;
			}
		}
	
	}
	
	//THE MATRIX INVERSING
	
	Inverse_Square_Matrix inverse = new Inverse_Square_Matrix();
	Matrix1 = inverse.performLU(Matrix1);
	
	//MULTIPLYING THE MEANS WITH THE MATRIX
	
	double[] difference_means = new double[Holding_Means[0].length];
	for (int i = 0 ; i < difference_means.length ; i++ ){
		// Betas take their sign from this order, first group minus second group.
		difference_means[i] = Holding_Means[0][i] - Holding_Means[1][i];
	}
	
	TwoDmatrix mainmatrix = new TwoDmatrix();
	mainmatrix.create2dmatrxi(Matrix1);
	mainmatrix.MultiplyEqual(difference_means);
	double[][] datakia = mainmatrix.GetDoubleArray();
	for (int m = 0 ; m < datakia.length ; m++ ){
		for (int n=0 ; n < datakia[0].length ; n++){
			// Multiplying by N - 2 turns the inverse scatter into the inverse pooled covariance.
			// For example, with 10 rows in two groups the factor is 8.
			datakia[m][n] = datakia[m][n] * (Target.length - Distinct_Values.length );
		}
	}
	Betas = new double[datakia.length];
	for (int t = 0 ; t <datakia.length ; t++){
		Betas[t] = datakia[t][0];
	}
	predicted_values = new double[covariate.length];
	for (int i = 0 ; i< covariate.length ; i++){
		predicted_values[i] = 0;
		for (int j = 0 ; j<Betas.length ; j++){
			// Scores use the original unsorted covariate rows, so predicted_values line up with
			// the caller's input order.
			predicted_values[i] = predicted_values[i] + Betas[j]*covariate[i][j];
		}
	}
	}
	
	public double[] getbetas(){
		return Betas;
	}
	
	public double[] getpredicted_values(){
		return predicted_values;
	}
	
	public double[] Score_Set (double[][] set){
		if (Betas == null || set[0].length != Betas.length || Betas.length == 0){
			try {
				throw new MyException("The number of columns in the given array needs to be the same with the beta length.  Make certain that the 'discriminate' was run successfully first");
					} catch (MyException e) {
				e.printStackTrace();
				return null ;
							}
		}
		double[] scored = new double[set.length];
		for ( int i = 0 ; i <set.length ; i++){
			for (int j = 0 ; j <Betas.length ; j++){
				scored[i] = scored[i] + Betas[j] * set[i][j];
			}
		}
		return scored ; 
	}
	
	
}
