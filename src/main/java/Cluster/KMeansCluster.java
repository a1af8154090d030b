package Cluster;

import MinoLin.MyException;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the result of the latest CreateKClusters call. Every getter returns the internal array
 * itself, so a caller's change to it alters this object. All of them are null until a call gets
 * past validation.
 */
public class KMeansCluster {
	
	
	
	private double[][] cluster_means;
	private String[] Classification;
	private double MinimumSquaredDifference;
	private double max_distance = 0;
	private double[][] probabilities;

	
	// at DataPoints, each column represents a single dimension. For example if you want to make clusters based on 2 variables "lenght" and "weight" then the DataPoints array[][] needs to have 2 columns. Each row represents a single observation 
	
	/**
	 * Summary:
	 * 
	 * This creates as many clusters as predetermined by the user, using the EM-based K-Means algorithm (Expectation Maximization Algorithm)
	 * 
	 * Documentation:
	 * 
	 * Use this to classify an supplied set into clusters. The cluster's number k and the criteria of the-EM algorithm decides the classification
	 * You may use this to identify trends in customer groups, patterns in characteristics data.
	 * 
	 * Also note that it creates fuzzy classification probabilities as well. The method used for this is Cohen's algorithm. 
	 * Schematically the method could be described by these three formulas:
	 * 
	 * C. Let T be the distance from a vector X to the most remote point in the set of the vectors Y attributed to this cluster.
	 * Let S be the distance from X to a vector Y attributed to this cluster

	 * 1. A(X,Y) = 1 - S/T

	 * 2. A(X) = SUM[A(X,Y)]

	 * 3. B(X,Y) = A(X,Y)/A(X)

	 *
	 *The advantage of this formulation is that a vector belonging with probability of 1 (absolute certainty) to a cluster always takes the value 1 for its membership in this cluster and 0 for any other cluster. 
	 *The choice 1 - S/T, rather than simply S/T, is motivated by the consistency demand that a vector that relates itself only to one cluster always takes the value 1 for the probability of the relazion,
	 * 
	 * 
	 * IMPORTANT FACT: If you use fuzzy classification probabilities see "public double[][] GetKFuzzyClassifixationProbabilities()" and DON'T generate the Classification vector. 
	 * It's only necessary and proper to use either of them, but NOT both. This is caused by the fact that the designer of this java class has not setup a tie-breaker in case 2 or more probabilities are equal. 

	 
	 
	 * 
	 * @param DataPoints All the observations in matrix [][] format. One observation per row. The observations mustn't be less than 5. Moreover they need to have at least K unique combinations
	 * @param K How many clusters will be created
	 * @param MaxIterations The maximum number of iterations needed to reach a point of convergence
	 * @param Precision the stopping criteria (max difference between two consecutive iteration rounds over the total sum of the minimum squared differences)

	 */
	public void CreateKClusters(double[][] DataPoints, int K, int MaxIterations,double Precision) {
		
		//###################### General Settings ##########################
		if(MaxIterations<1) {
			// Each check prints the stack trace and returns without throwing, so the caller sees
			// no error and the fields keep whatever an earlier call left in them.
			try {
				throw new MyException("The Maximum iteration Count has to be higher than 1");
			} catch (MyException e) {
				e.printStackTrace();
				return  ;
			}
		}
		
		// Precision must lie strictly between 0 and 1. The loop relies on the start value 2 of
		// difference being above it.
		if(( Precision<=0) || ( Precision>=1)  ) {
			try {
				throw new MyException("Precision has to be a double number higher than 0 and lower than 1");
			} catch (MyException e) {
				e.printStackTrace();
				return  ;
			}
		}
		
		int Obs=DataPoints.length;
		// An empty DataPoints fails here with an index exception, before the count checks below.
		// The column count is taken from row 0 alone.
		int cols=DataPoints[0].length;
		
		if(Obs<5) {
			try {
				throw new MyException("The Observation Count cannot be less than 5");
			} catch (MyException e) {
				e.printStackTrace();
				return  ;
			}
		}
		
		if( K<2  )      {
			try {
				throw new MyException("The Clusters' Count cannot be less than 2");
			} catch (MyException e) {
				e.printStackTrace();
				return  ;
			}
		}
		
		if( K>Obs  )      {
			try {
				throw new MyException("The Observation Count cannot be less than the number of desired clusters");
			} catch (MyException e) {
				e.printStackTrace();
				return  ;
			}
		}
		
		
		// Each row becomes one key of its values joined by "_", e.g. {1.5, -2.0} gives "1.5_-2.0".
		// Rows equal in every column give equal keys, so the set counts distinct rows.
		String[] Row_keys=new String[Obs];
		 
		for(int i=0;i<Obs;i++) {
			Row_keys[i]=DataPoints[i][0]+"";
			for(int j=1;j<cols;j++) {
				Row_keys[i]=Row_keys[i]+"_"+DataPoints[i][j];
			}
		}
		
		 Set<String> distinct_rows = new HashSet<String>();
		 
	        for(int i=0; i< Row_keys.length;i++)
	        {
	        	distinct_rows.add(Row_keys[i]);
	        }
	        
	        // The array follows HashSet iteration order, not input order, so which distinct rows
	        // seed the means is not tied to row position.
	        String Unique_rows[]=distinct_rows.toArray(new String[distinct_rows.size()]);
	        int  UniqueCombinationSize =Unique_rows.length;
	        if( UniqueCombinationSize<K )
			{try {
				throw new MyException("There are "+ UniqueCombinationSize+" unique combinations in your set. The  unique combinations cannot be less than the desired Clusters K. ");
			} catch (MyException e) {
				e.printStackTrace();
				return  ;
			}}
	        
	        
		//@@@@@@@@@@@ Cluster MEAN INITIALIZATION @@@@@@@@@@@
	        cluster_means=new double[K][cols];
		// The first K distinct rows become the starting means. split and parseDouble read back the
		// values that Double's string form wrote, including negative signs and exponents.
		for(int i=0;i<K;i++) {
			
			String[] temp_split=Unique_rows[i].split("_");
			for(int j=0; j<cols;j++) {
				
				cluster_means[i][j]=Double.parseDouble( temp_split[j]);
				
			}
		}
		
		
		int iterations=0;
		// Starts above any accepted Precision so the loop body runs at least once.
		double difference=2;
		double Previous_difference=0;
		
		Classification=new String[Obs];
		
		
		
		//##################### ITERATIVELY ASSIGN THE POINTS TO THE NEW CLUSTERS MAKING UP THE CENTROID ######################
		while( iterations<MaxIterations && difference>Precision          ) {
			
			
			//################ THIS CALCULATES THE MINIMUM SQUARED DIFFERENCE ############
			MinimumSquaredDifference=0;
			max_distance=0;
			
			//@@@@@@@@@ Observation@@@@@@@@
			for(int i=0;i<Obs;i++) {
				//### Temporary Minimum DIFFERENCE ###
				double Singleminimumdifference=1000000000000000l;
				
				//@@@@@@ K @@@@@@
				for(int k=0;k<K;k++) {
					double distance=0;
					
					
					
					//*************** PERFORMING EUCLEYDEAN DISTANCE ***************
				for(int j=0;j<cols;j++) {
					distance=distance+(DataPoints[i][j]-cluster_means[k][j])*(DataPoints[i][j]-cluster_means[k][j]);
				}
				
				// The square root is taken, so MinimumSquaredDifference sums plain Euclidean
				// distances, not squared ones.
				distance=Math.sqrt(distance);
				
				
				//*************** CHECKING IF THE NEW CLUSTER DISTANCE IS SMALLER THAN THE OLD ONE, IF IT IS STORE IT ***************
				if(distance>=max_distance) {
					max_distance=distance;
				}
				
				// Strict comparison keeps the lower cluster index on a tie.
				if(distance<Singleminimumdifference) {
					Singleminimumdifference=distance;
					Classification[i]=k+"";
				}
				
				}
				
				//********* ADDING EVERY INDIVIDUAL MINIMUM DIFFERENCE TO THE SUM OF MINIMUM DIFFERENCES **********
				MinimumSquaredDifference=MinimumSquaredDifference+Singleminimumdifference;
				
				
			}
			
			
			
			//######################  THIS CHECKS FOR STOPPING CRITERIA ############################
			
			if(Previous_difference==0 && iterations==0) {
				difference=2;
			}else {
				// Relative change of the distance sum, e.g. 100 then 95 gives 0.05. If the earlier
				// sum is 0 this is NaN, which fails the loop test and ends the loop.
				difference=Math.abs(( MinimumSquaredDifference-Previous_difference  )/Previous_difference);}
			
			Previous_difference=MinimumSquaredDifference;
			
			
			//####################### THIS CALCULATES THE NEW CENTERS OF THE CLUSTERS ############
			double[][] counts=new double[K][cols];
			double[][] sums=new double[K][cols];
			
			for(int i=0;i<Obs;i++) {
					for(int k=0;k<K;k++) {
					//if to assess whether cluster's k has a data point
					if(Classification[i].equals(k+"")) {
						
						//routine to create the new cluster's means
						for(int j=0;j<cols;j++) {
							//#### the +1 at the beginning is a very important detail ###
							counts[k][j]=counts[k][j]+1;
							sums[k][j]=sums[k][j]+DataPoints[i][j];
						}
						
					}
					}
				
			}
			
			//###### MIN ITEATIONS CHECK ######
			// The last allowed pass stops here, so the means stay those of its assignment.
			if(iterations+1>=MaxIterations) { break; }
			
			//###### PRECISION CHECK ######
			if(difference<Precision) { break; }
			
			
			for(int k=0;k<K;k++) {
			for(int j=0;j<cols;j++) {
				//@@@@@@@@ the if (0,0,0 means = 0 continue to posess sure it will stay 0)
				try {
					// Double division by zero gives NaN without throwing, so an empty cluster
					// throws here and the catch sets its mean to 0.
					if(counts[k][j]==0) { throw new ArithmeticException("cluster "+k+" is empty"); }
					cluster_means[k][j]=sums[k][j]/counts[k][j];
					
				} catch (Exception e) {
					cluster_means[k][j]=0;
				}
			
			}
			}
			
			
			
			iterations++;
		}
		
		
		//######## CREATES FUZZY CLASSIFICATION PROBABILITIES BASED ON COHEN's SCHEME #######
		probabilities=new double[Obs][K];
		
		
		
		// Distances from every point to the final means, overwritten below by their Cohen scores.
		for(int i=0;i<Obs;i++) {
			for(int k=0;k<K;k++) {
				double distance=0;
				
				
				
				//*************** PERFORMING EUCLEYDEAN DISTANCE ***************
			for(int j=0;j<cols;j++) {
				distance=distance+(DataPoints[i][j]-cluster_means[k][j])*(DataPoints[i][j]-cluster_means[k][j]);
			}
			
			distance=Math.sqrt(distance);
			
			probabilities[i][k]=distance;
			}
		}
		
		
		for(int i=0;i<Obs;i++) {
			double summall=0;
			for(int k=0;k<K;k++) {
				// A = 1 - S/T with T = max_distance, then each row is divided by its sum. For K =
				// 2, distances 2 and 4 with T = 8 give 0.75 and 0.5, sum 1.25, so the
				// probabilities are 0.6 and 0.4.
				probabilities[i][k]=1-probabilities[i][k]/max_distance;
				summall=summall+probabilities[i][k];
			}
			
			for(int k=0;k<K;k++) {
				probabilities[i][k]=probabilities[i][k]/summall;
			}
		}
		
	}
	
	/**
	 * Summary:
	 * 
	 * This returns the sum of every observation's distance to its nearest cluster mean. It is used as a measure of elegance of the clustering.
	 * 
	 * Documentation:
	 * 
	 * Pick this value to compare the elegance of distinct clustering of the same supplied set. The lower this number the better the clustering.
	 */
	public double GetMinimumSquaredDifference() {
		// Sum over points of the distance to the nearest mean in the last assignment pass.
		return MinimumSquaredDifference;
	}
	
	
	
	//############## Returns clusters ####################	
	/**
	 * Summary:
	 * 
	 * This returns a matrix with the mean value of each cluster 
	 * 
	 * Documentation:
	 * 
	 * The k-th row of the matrix holds the mean of cluster k
	 */
	public double[][] Getcluster_means() {
		return cluster_means;
	}
	
	
	/**
	 * Summary:
	 * 
	 * This returns a vector with the class that every observation belongs to 
	 * 
	 * Documentation:
	 * 
	 * The classes range from 0 to k-1 and they are given based on the initialization of the means on the principal columns of the supplied array [][] 
	 */
	public String[] GetClassification() {
		// Labels are cluster indexes as strings, "0" to K-1.
		return Classification;
	}
	
	
	
	
	
	/**
	 * Summary:
	 * 
	 * This returns a matrix with the class probabilities of every observation belonging to every cluster based on fuzzy rules 
	 * 
	 * Documentation:
	 * 
	 * Use this to interpret probabilistically in what degree an observation is to be considered of class k. The classes range from 0 to k-1 and they are given based on the initialization of 
	 * the means on the principal columns of the supplied array [][] 
	 * 
	 * It shouldn't be employed in conjuction with KMeansCluster's classification per observation even when the categories seem to be mutually exclusive. This is caused by the fact that
	 * the designer of this java class has not setup a tie-breaker in case 2 or more probabilities are equal. 
	 */
	public double[][] GetKFuzzyClassifixationProbabilities() {
		return probabilities;
	}
}
