package Matrix;

import MinoLin.MyException;

/**
 * Inverts a square matrix by LU decomposition with partial pivoting. LU, pivot and sign hold the
 * factors of the latest call. sign flips on every row swap and is not read in this class.
 */
public class Inverse_Square_Matrix {

	
	  // Use a "left-looking", dot-product, Crout/Doolittle algorithm.

	private double[][]LU;
	private int row_or_col;
	private int sign;
	private int[] pivot ;
	
	
	
	//@@@@@@@@@@@@@@@ DOUBLE VERSIONS @@@@@@@@@@@@@@@@@@@@@@@
	/**
	 * This is how you get the final inverse matrix from the supplied [][]. The methods name upper case and lower case  letters were taken from LU approximation
	 * 
	 * @param matrix the square matrix to invert
	 * @return the inverse matrix
	 */
	public  double[][] performLU(double[][]matrix){
			
		// Check that the matrix is square, then construct the Doolittle decomposition.
	      // Left-looking dot product version.
	      if(matrix.length!=matrix[0].length) {
	    	  
	  			 
	  			// Non-square input prints a trace and returns null. Only row 0's length is
	  			// compared with the row count.
	  			try {
	  				throw new MyException("The number of columns and rows need to be the same in the supplied array [][]");

	  			} catch (MyException e) {
	  				 
	  				e.printStackTrace();
	  				return  null;
	  			}}

	      
	       
	       //set LU to A   
	       LU =matrix;
	       //set the number of rows of A
	        row_or_col = matrix.length;
	       // LU refers to the caller's array, not a copy, so the input is overwritten with the
	       // row-swapped L and U factors. pivot[r] records which original row now sits at position
	       // r.
	       pivot = new int[row_or_col];
	        for(int i=0;i<pivot.length;i++) {pivot[i]=i;}
	        sign=1  ;
	        
	        for(int col=0;col<row_or_col;col++) {        
	        	
	        	// [S] <= [L] - [L][U]
	        	
	        	   // Make the diagonal of L all 1 s, to eliminate redundant 1 s on the diagonal of U.
	        		
	        		// row major order //compute the elements above the diagonal
	                for(int row=0;row<col;row++) {
	                	
	                    // U entry above the diagonal: A[row][col] minus the dot product of L's row
	                    // with U's column over earlier indexes. Rows above col are final from
	                    // earlier columns, swaps included, so this must run before the pivot
	                    // search.
	                    double[] Rows = LU[row] ; 
	                    double sum = Rows[col]  ;
	                    for(int i=0;i<row;i++) {
	                        sum +=  - Rows[i]*LU[i][col];
	                    }
	                    Rows[col]=sum;}
	                		
	      		                		                		                		
	        	      
	           // Find pivot and exchange if necessary.    
	                int max=col;
	                // Negative infinity lets the first row win even when every candidate is 0, so
	                // max is always a valid row.
	                double largest=Double.NEGATIVE_INFINITY;
	                // compute the entries on and below the diagonal
	                for(int row=col;row<row_or_col;row++) {
	                    // On and below the diagonal, the same dot product gives candidate U
	                    // values. The one with the largest absolute value becomes the pivot, which
	                    // keeps every multiplier below at most 1 in size.
	                    double[] Rows= LU[row] ;
	                    double sum = Rows[col]  ;
	                    
	                    for(int i=0;i<col;i++) {
	                        sum=   sum -   Rows[i]*LU[i][col] ;
	                    } Rows[col]=sum;
	                    
	                    if(Math.abs(sum)>largest) {
	                    	largest = Math.abs(sum)  ;
	                    	max=row;
	                    	}
	                }
	                
	                // swap rows col and max
	                if(max!=col) {
	                	
	                    double tmp =0;
	                    
	                    // Pivot_row[i] <=> Current_row[i]
	                    double[] Pivot_row=LU[max];
	                    double[] Current_row=LU[col];
	                    
	                    // Whole rows are swapped, including L multipliers already stored left of
	                    // col, so L stays in the permuted row order.
	                    for(int i=0; i< row_or_col;i++) {
	                    	tmp=Pivot_row[i];
	                    	Pivot_row[i]=Current_row[i];
	                    	Current_row[i] =tmp;}
	                    
	                    
	                    //switch Rows "col" and "max" at the records of my array whilst switching their places // where pivot keeps track of these switchings
	                    int temp=pivot[max];
	                    pivot[max] = pivot[col];
	                    pivot[col] = temp ;
	                    
	                    sign=  -sign  ;}
	                
	                
	                // Compute multipliers.
	                double Diagonal=LU[col][col];
	                // L is stored below the diagonal. Its unit diagonal is implied, so the
	                // diagonal slots keep U.
	                for(int row =col+1;row<row_or_col;row++) {
	                	LU[row][col]= LU[row][col]/   Diagonal;}    
	        }
	        
	 
	        
	        
			//create identity matrix the same length with LU
	        double[][] Identity=new double[row_or_col][row_or_col];
	        
	        for(int i=0;i<row_or_col;i++)
	        {
	        	for(int j=0;j<row_or_col;j++) {
	        		if(i==j) {Identity[i][j]=1;}else {Identity[i][j]=0;}
	        	}
	        }
	        
	        
	        //the identity matrix with its rows permuted by the pivot
	        double[][] final_Arrays=new double[row_or_col][row_or_col];
	        for(int row=0;row<row_or_col;row++) {
	        	double[] final_ArraysRow=final_Arrays[row];
	        	int Krow=pivot[row];
	        	
	        	for(int col=0;col<row_or_col;col++) {
	        		final_ArraysRow[col]=Identity[Krow][col];
	        	}
	        }
	        	 
	       
		// Solve LY = [Xcolomb] through forward substitution, placing the solution over the identity matrix
	        //  Basic column to solve over the respective cell i
	        for(int col=0;col<row_or_col;col++) { 
	        	
	        	double[] Basic_row=final_Arrays[col];
	        		             
	       		// make one shift to each row below the basic row
	        	for (int i=col+1;i<row_or_col;i++) {
	        		double[] Reduced_row=final_Arrays[i];
	        		double Multiplier=LU[i][col];
	        		
	        		 //for j=0...n
	        		for(int j=0;j<row_or_col;j++) {
	        			Reduced_row[j]= Reduced_row[j] - ( Basic_row[j]*Multiplier)    ;   }
	        		    }
	        		}
	       
	   
	    // Solve UX = Y through backward substitution (Identity is now inverse of original)
	       // col is the Basic Row/Column 
	        for(int col=row_or_col-1;col>=0;col--) {
	        	
	        	// Rows are processed from the bottom, so row col already has every later term
	        	// removed. Dividing by U's diagonal finishes it, and it is then subtracted from
	        	// the rows above.
	        	double[] Basic_row=final_Arrays[col];
	        	
	       	double Diagonal=LU[col][col];
	       	
	            for(int j=0;j<row_or_col;j++) {
	            	Basic_row[j] =Basic_row[j]/ Diagonal  ;}
	        

	          // make one shift to each row above the basic row
	        for (int i = 0; i< col; i++){ 
	        	double[] Reduced_row=final_Arrays[i];
	    		double Multiplier=LU[i][col];
	    		 
	    		for(int j=0;j<row_or_col;j++) {
	    			Reduced_row[j]=  Reduced_row[j] -( Basic_row[j]*Multiplier)  ;   }
	    		    } }
	        
	        
	     // A new array. The caller's input now holds the factors instead.
	     return final_Arrays;
	     
	     
	        }
	
	
	
	
	
	//@@@@@@@@@@ THE ONLY DIFFERENCE LIES AT THE FINAL STEPS OF THE COVERSION OF THE ARRAY INTO A TWO D MATRIX @TwoDmatrix@
	
	/**
	 * This is how you get the final inverse TwoDmatrix from the supplied TwoDmatrix. 
	 * 
	 * The methods name upper case and lower case  letters were taken from LU approximation
	 * 
	 * @param matrixs the square matrix to invert
	 * @return the inverse matrix
	 */
	public  TwoDmatrix performLUmatrix(TwoDmatrix matrixs){
		
		// The decomposition writes into the array returned here.
		double[][]matrix=matrixs.GetDoubleArray();
		 
		
	// Check that the matrix is square, then construct the Doolittle decomposition.
      // Left-looking dot product version.
      if(matrix.length!=matrix[0].length) {
    	  
  			 
  			try {
  				throw new MyException("The number of columns and rows need to be the same in the supplied array [][]");

  			} catch (MyException e) {
  				 
  				e.printStackTrace();
  				return  null;
  			}}

      
       
       //set LU to A   
       LU =matrix;
       //set the number of rows of A
        row_or_col = matrix.length;
       // LU refers to that array, so it is overwritten with the permuted factors, as in
       // performLU(double[][]).
       pivot = new int[row_or_col];
        for(int i=0;i<pivot.length;i++) {pivot[i]=i;}
        sign=  1  ;
        
        for(int col=0;col<row_or_col;col++) {        
        	
        	// [S] <= [L] - [L][U]
        	
        	   // Make the diagonal of L all 1 s, to eliminate redundant 1 s on the diagonal of U.
        		
        		
        		
        		// row major order //compute the elements above the diagonal
                for(int row=0;row<col    ;row++) {
                	
                    double[] Rows = LU[row] ; 
                    double sum = Rows[col]  ;
                    
                    for(int i=0;i<row ;i++) {
                        sum = sum  - Rows[i]*LU[i][col];
                    }Rows[col]=sum;}
                		
      		                		                		                		
        	      
           // Find pivot and exchange if necessary.    
                int max=col;
                double largest=Double.NEGATIVE_INFINITY;
                // compute the entries on and below the diagonal
                for(int row=col;row<row_or_col;row++) {
                    double[] Rows= LU[row]  ;
                    double sum = Rows[col]  ;
                    
                    for(int i=0;i<col;i++) {
                        sum = sum  - Rows[i]*LU[i][col];
                    }            Rows[col]=sum;
                    
                    if(Math.abs(sum)>largest) {
                    	largest = Math.abs(sum);
                    	max=row;
                    	}
                }
                
                // swap rows col and max
                if(max!=col) {
                	
                    double tmp = 0;
                    
                    // Pivot_row[i] <=> Current_row[i]
                    double[] Pivot_row=LU[max]  ;
                    double[] Current_row=LU[col]  ;
                    
                    for(int i=0; i< row_or_col;i++) {
                    	tmp=Pivot_row[i];
                    	Pivot_row[i]=Current_row[i];
                    	Current_row[i] =tmp;}
                    
                    
                    //switch Rows "col" and "max" at the records of my array whilst switching their places // where pivot keeps track of these switchings
                    int temp=pivot[max]  ;
                    pivot[max] = pivot[col];
                    pivot[col] = temp ;
                    
                    sign=-sign;}
                
                
                // Compute multipliers.
                double Diagonal=LU[col][col];
                // A zero pivot gives Infinity or NaN here rather than an error.
                for(int row =col+1;row<row_or_col;row++) {
                	LU[row][col]=LU[row][col]/Diagonal;}
        }
        
 
        
        
		//create identity matrix the same length with LU
        double[][] Identity=new double[row_or_col][row_or_col];
        
        for(int i=0;i<row_or_col;i++)
        {
        	for(int j=0;j<row_or_col;j++) {
        		if(i==j) {Identity[i][j]=1;}else {Identity[i][j]=0;}
        	}
        }
        
        
        //the identity matrix with its rows permuted by the pivot
        double[][] final_Arrays=new double[row_or_col][row_or_col];
        for(int row=0;row<row_or_col;row++) {
        	double[] final_ArraysRow=final_Arrays[row]  ;
        	int Krow=pivot[row]  ;
        	
        	for(int col=0;col<row_or_col;col++) {
        		final_ArraysRow[col]=Identity[Krow][col];
        	}
        }
        	 
       
	// Solve LY = [Xcolomb] through forward substitution, placing the solution over the identity matrix
        //  Basic column to solve over the respective cell i
        for(int col=0;col<row_or_col;col++) { 
        	
        	double[] Basic_row=final_Arrays[col]  ;
        		             
       		// make one shift to each row below the basic row
        	for (int i=col+1;i<row_or_col;i++) {
        		double[] Reduced_row=final_Arrays[i]  ;
        		double Multiplier=LU[i][col]  ;
        		
        		 //for j=0...n
        		for(int j=0;j<row_or_col;j++) {
        			Reduced_row[j]= Reduced_row[j] - Basic_row[j]*Multiplier;}
        		    }
        }
   
    
// Solve UX = Y through backward substitution (Identity is now inverse of original)
       // col is the Basic Row/Column 
        for(int col=row_or_col-1;col>=0;col--) {
        	
        	double[] Basic_row=final_Arrays[col]  ;
        	
       	double Diagonal=LU[col][col]  ;
       	
            for(int j=0;j<row_or_col;j++) {
            	Basic_row[j]=Basic_row[j]/Diagonal;}
        

          // make one shift to each row above the basic row
        for (int i = 0; i< col; i++){ 
        	double[] Reduced_row=final_Arrays[i]    ;
    		double Multiplier=LU[i][col]    ;
    		 
    		for(int j=0;j<row_or_col;j++) {
    			Reduced_row[j]= Reduced_row[j]- Basic_row[j]*Multiplier ;}
    		    } }
        
        
     // The solved array is wrapped through create2dmatrxi.
     TwoDmatrix mat =  new TwoDmatrix ();
     
     mat.create2dmatrxi(final_Arrays);
     
     
     
     return mat;
     
     
        }
	
	
	

	//@@@@@@@@@ THE ONLY DIFFERENCE LIES AT THE FINAL STEPS OF THE COVERSION OF THE ARRAY INTO A TWO D MATRIX @TwoDmatrix@
			/**
			 * This is how you get the final inverse TwoDmatrix from the supplied double[][] matrix.
			 * 
			 * The methods name upper case and lower case  letters were taken from LU approximation
			 * 
			 * @param matrix the square matrix to invert
			 * @return the inverse matrix
			 */
			public  TwoDmatrix performLUmatrix(double[][]matrix){
				
				
				
			// Check that the matrix is square, then construct the Doolittle decomposition.
		      // Left-looking dot product version.
		      if(matrix.length!=matrix[0].length) {
		    	  
		  			 
		  			try {
		  				throw new MyException("The number of columns and rows need to be the same in the supplied array [][]");

		  			} catch (MyException e) {
		  				 
		  				e.printStackTrace();
		  				return  null;
		  			}}

		      
		       
		       //set LU to A   
		       LU =matrix;
		       //set the number of rows of A
		        row_or_col = matrix.length;
		       // LU refers to the caller's array here too, so it is overwritten with the permuted
		       // factors.
		       pivot = new int[row_or_col];
		        for(int i=0;i<pivot.length;i++) {pivot[i]=i;}
		        sign=1  ;
		        
		        for(int col=0;col<row_or_col;col++) {        
		        	
		        	// [S] <= [L] - [L][U]
		        	
		        	   // Make the diagonal of L all 1 s, to eliminate redundant 1 s on the diagonal of U.
		        		
		        		
		        		
		        		// row major order //compute the elements above the diagonal
		                for(int row=0;row<col;row++) {
		                	
		                    double[] Rows = LU[row]  ; 
		                    double sum = Rows[col]  ;
		                    
		                    for(int i=0;i<row;i++) {
		                        sum = sum  - Rows[i]*LU[i][col];
		                    }        Rows[col]=sum;}
		    
              		                		                		                		
		        	      
		           // Find pivot and exchange if necessary.    
		                int max=col;
		                double largest=Double.NEGATIVE_INFINITY;
		                // compute the entries on and below the diagonal
		                for(int row=col;row<row_or_col;row++) {
		                    double[] Rows= LU[row]  ;
		                    double sum = Rows[col]  ;
		                    
		                    for(int i=0;i<col;i++) {
		                        sum = sum  - Rows[i]*LU[i][col];
		                    }            Rows[col]=sum;
		                    
		                    if(Math.abs(sum)>largest) {
		                    	largest = Math.abs(sum);
		                    	max=row;
		                    	}
		                }
		                
		                // swap rows col and max
		                if(max!=col) {
		                	
		                    double tmp = 0;
		                    
		                    // Pivot_row[i] <=> Current_row[i]
		                    double[] Pivot_row=LU[max]  ;
		                    double[] Current_row=LU[col]  ;
		                    
		                    for(int i=0; i< row_or_col;i++) {
		                    	tmp=Pivot_row[i];
		                    	Pivot_row[i]=Current_row[i];
		                    	Current_row[i] =tmp;}
		                    
		                    
		                    //switch Rows "col" and "max" at the records of my array whilst switching their places // where pivot keeps track of these switchings
		                    int temp=pivot[max]  ;
		                    pivot[max] = pivot[col];
		                    pivot[col] = temp ;
		                    
		                    sign=-sign;}
		                
		                
		                // Compute multipliers.
		                double Diagonal=LU[col][col];
		                // A zero pivot gives Infinity or NaN here rather than an error.
		                for(int row =col+1;row<row_or_col;row++) {
		                	LU[row][col]=LU[row][col]/Diagonal;}
		        }
		        
		 
		        
		        
				//create identity matrix the same length with LU
		        double[][] Identity=new double[row_or_col][row_or_col];
		        
		        for(int i=0;i<row_or_col;i++)
		        {
		        	for(int j=0;j<row_or_col;j++) {
		        		if(i==j) {Identity[i][j]=1;}else {Identity[i][j]=0;}
		        	}
		        }
		        
		        
		        //the identity matrix with its rows permuted by the pivot
		        double[][] final_Arrays=new double[row_or_col][row_or_col];
		        for(int row=0;row<row_or_col;row++) {
		        	double[] final_ArraysRow=final_Arrays[row]  ;
		        	int Krow=pivot[row]  ;
		        	
		        	for(int col=0;col<row_or_col;col++) {
		        		final_ArraysRow[col]=Identity[Krow][col];
		        	}
		        }
		        	 
		       
			// Solve LY = [Xcolomb] through forward substitution, placing the solution over the identity matrix
		        //  Basic column to solve over the respective cell i
		        for(int col=0;col<row_or_col;col++) { 
		        	
		        	double[] Basic_row=final_Arrays[col]  ;
		        		             
		       		// make one shift to each row below the basic row
		        	for (int i=col+1;i<row_or_col;i++) {
		        		double[] Reduced_row=final_Arrays[i]  ;
		        		double Multiplier=LU[i][col]  ;
		        		
		        		 //for j=0...n
		        		for(int j=0;j<row_or_col;j++) {
		        			Reduced_row[j]= Reduced_row[j] - Basic_row[j]*Multiplier;}
		        		    }
		        }
		   
		    
		// Solve UX = Y through backward substitution (Identity is now inverse of original)
		       // col is the Basic Row/Column 
		        for(int col=row_or_col-1;col>=0;col--) {
		        	
		        	double[] Basic_row=final_Arrays[col]  ;
		        	
		       	double Diagonal=LU[col][col]  ;
		       	
		            for(int j=0;j<row_or_col;j++) {
		            	Basic_row[j]=Basic_row[j]/Diagonal;}
		        

		          // make one shift to each row above the basic row
		        for (int i = 0; i< col; i++){ 
		        	double[] Reduced_row=final_Arrays[i]    ;
		    		double Multiplier=LU[i][col]    ;
		    		 
		    		for(int j=0;j<row_or_col;j++) {
		    			Reduced_row[j]= Reduced_row[j]- Basic_row[j]*Multiplier ;}
		    		    } }
		        
		        
		     // The solved array is wrapped through create2dmatrxi.
		     TwoDmatrix mat =  new TwoDmatrix ();
		     
		     mat.create2dmatrxi(final_Arrays);
		     
		     
		     
		     return mat;
		     
		     
		        }	
			
		
	}
