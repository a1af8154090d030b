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
			Target_String[i] = String.valueOf(Target[i]);
		}
		Set <String> target_set = new HashSet<String>();
		for (int i =0 ; i < Target_String.length ; i++){
			target_set.add(Target_String[i]);
		}
		Object[] Targets = target_set.toArray(new String[target_set.size()]);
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
				covariate_string[i][j] = String.valueOf(covariate[i][j]);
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
				covariates[i][j] = Double.parseDouble(covariate_string[j][i].replaceAll(","  , "."));
			}
		}
		
		//STARTING THE COMPUTATIONS
		
		int[] Category_counts = new int[Targetsize];
		// Row counts per category follow the order of Targets, sorted as the blocks that are
		// walked below.
		for ( int j = 0 ; j<Targetsize ; j++){
			for ( int i = 0 ; i<Target_String.length ; i++){
				if (Targets[j].equals(Target_String[i])){
					Category_counts[j] = Category_counts[j] + 1 ;
				}
			}
		}
		
		double[][] pooled_scatter = new double[covariates.length][covariates.length];
		int group_start = 0 ; 
		double[][] Holding_Means = new double [Category_counts.length][covariates.length];
		for (int j =0;j<Category_counts.length;j++){	
			double[][] Covariate_Groups = new double[covariates.length][Category_counts[j]];
			for (int l =0;l<Category_counts[j];l++){
				for ( int k =0 ; k< covariates.length ; k++){
					// group_start is the index of the first sorted row of group j. It advances by that
					// group's size once the group has been read.
					Covariate_Groups[k][l] = covariates[k][group_start + l];
				}
			}
			double[][] group_rows = new double[Covariate_Groups[0].length][Covariate_Groups.length];
			
			for (int i = 0 ; i<group_rows.length ; i++){
				for (int g = 0 ; g <group_rows[0].length ; g++){
					group_rows[i][g] = Covariate_Groups[g][i];
				}
			}	
			
			Pearson_Correlation pear = new Pearson_Correlation();
			double[][] group_covariance = pear.getCovarianceMatrix( group_rows);
			double[][]  group_scatter = new double[group_covariance[0].length][group_covariance.length];
			for (int i = 0 ; i < group_scatter.length ; i++){
				for (int g = 0 ; g < group_scatter[0].length ; g++){
					group_scatter[i][g] = group_covariance[g][i];
					}
				}
		group_start = group_start + Category_counts[j];
		
		//MEANS OF EACH COVARIATE IN THE GROUP//
		
		for (int i =0 ; i<group_rows[0].length ; i++){
			DescriptiveStatistics stats = new DescriptiveStatistics();
			for ( int k =0 ; k < group_rows.length ; k++){
				stats.addValue(group_rows[k][i]);
			}
			Holding_Means[j][i] = stats.getMean();
		}
		for (int m = 0 ; m <group_scatter.length ; m++){
			for (int n = 0 ; n <group_scatter[0].length ; n++){
				// Scaling the group covariance by (n_j - 1) gives that group's scatter matrix.
				// Summed over both groups, pooled_scatter becomes the pooled within-group scatter.
				group_scatter[m][n] =   group_scatter[m][n]  *  (Category_counts[j] - 1);
				pooled_scatter[m][n] =  pooled_scatter[m][n] + group_scatter[m][n] ;
			}
		}
	
	}
	
	//THE MATRIX INVERSING
	
	Inverse_Square_Matrix inverse = new Inverse_Square_Matrix();
	pooled_scatter = inverse.performLU(pooled_scatter);
	
	//MULTIPLYING THE MEANS WITH THE MATRIX
	
	double[] difference_means = new double[Holding_Means[0].length];
	for (int i = 0 ; i < difference_means.length ; i++ ){
		// Betas take their sign from this order, first group minus second group.
		difference_means[i] = Holding_Means[0][i] - Holding_Means[1][i];
	}
	
	TwoDmatrix mainmatrix = new TwoDmatrix();
	mainmatrix.create2dmatrxi(pooled_scatter);
	mainmatrix.MultiplyEqual(difference_means);
	double[][] betas_column = mainmatrix.GetDoubleArray();
	for (int m = 0 ; m < betas_column.length ; m++ ){
		for (int n=0 ; n < betas_column[0].length ; n++){
			// Multiplying by N - 2 turns the inverse scatter into the inverse pooled covariance.
			// For example, with 10 rows in two groups the factor is 8.
			betas_column[m][n] = betas_column[m][n] * (Target.length - Category_counts.length );
		}
	}
	Betas = new double[betas_column.length];
	for (int t = 0 ; t <betas_column.length ; t++){
		Betas[t] = betas_column[t][0];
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
