package Matrix;

import MinoLin.MyException;

public class TwoDmatrix {
    private double[][] data;

    // create a matrix object from an array
    public void create2dmatrxi(double[][] matrixnew){
        // The given array is kept, not copied. Later writes through the caller's reference change
        // this matrix, and the other way round.
        data = matrixnew;
    }
    // create a single column matrix from a 1D array
    public void create2dmatrxisingle(double[] matrixnewsingle){
        // An array of n values becomes an n x 1 column matrix, e.g. {1,2,3} gives three rows of
        // one entry each.
        data = new double[matrixnewsingle.length][1];
        for(int i = 0; i<matrixnewsingle.length; i++){
            data[i][0] = matrixnewsingle[i];
        }
    }

    // GetDataPoint: a method that gets a certain point(numerical point) from
    // the matrix
    public double GetDataPoint(int row, int col) {
        // The check is written as length >= index + 1, meaning index < length, and it tests only
        // the upper bound. The column bound comes from row 0, so every row is taken to have the
        // same length as the first.
        if (data.length >= (row + 1) && data[0].length >= (col + 1)) {
            return data[row][col];
        } else {
            try {
                // The exception is thrown and caught inside this method, so it never reaches the
                // caller. The signs of the failure are the stack trace printed to standard error
                // and the NaN returned.
                throw new MyException(
                        "The requested data entry exceeds the matrix's data dimensions");
            } catch (MyException e) {
                e.printStackTrace();
                return Double.NaN;
            }
        }
    }

    // setDataPoint: a method which sets a certain data point of the matrix,
    // described by row-column entries
    public void setDataPoint(int row, int col, double value) {
        if (data.length >= (row + 1) && data[0].length >= (col + 1)) {
            data[row][col] = value;
        } else {
            // An out-of-range position leaves the matrix unchanged and only prints a stack trace.
            // The caller is not told by a return value or by an exception.
            try {
                throw new MyException(
                        "The requested data entry exceeds the matrix"
                                + "'s data dimensions");
            } catch (MyException e) {
                e.printStackTrace();
            }
        }
    }

    // setdimension: a method that initializes the dimensions of the matrix
    public void setDimension(int row_size, int col_size) {
        // This replaces any earlier contents with a new array whose entries are all 0.0, as Java
        // fills new double arrays.
        data = new double[row_size][col_size];
    }

    // GetRowDimension: a method that returns the array row dimension of the
    // matrix
    public int GetRowDimension() {
        // A matrix sized with setDimension(0, n) reports 0 rows here.
        return data.length;
    }

    // GetColumnDimension: a method that returns the array column dimension of
    // the matrix
    public int GetColumnDimension() {
        // This needs at least one row, because the column count is read from row 0 only.
        return data[0].length;
    }

    // GetDoubleArray: a method that return the array for the matrix
    public double[][] GetDoubleArray() {
        // This returns the backing array itself, so changes made to it change this matrix.
        return data;
    }

    // GetSingleRow: a method that returns a certain row entries
    public double[] GetSingleRow(int row) {
        if (data.length >= (row + 1)) {
            // The row is copied into a new array, so changing the result does not change the
            // matrix.
            double[] array = new double[data[0].length];
            for (int j = 0; j < array.length; j++) {
                array[j] = data[row][j];
            }
            return array;
        } else {
            try {
                throw new MyException(
                        "The requested row entry exceeds the matrix"
                                + "'s data dimensions");
            } catch (MyException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // GetSingleColumn: a method that returns a certain column entries
    public double[] GetSingleColumn(int col) {
        if (data[0].length >= (col + 1)) {
            // Column col is copied into a new array with one entry per row, so changes to it do
            // not affect the matrix.
            double[] array = new double[data.length];
            for (int j = 0; j < array.length; j++) {
                array[j] = data[j][col];
            }
            return array;
        } else {
            try {
                throw new MyException(
                        "The requested column entry exceeds the "
                                + "matrix's data dimensions");
            } catch (MyException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // add2ddoubledata: a method that returns the summation of the matrix and a double array
    public TwoDmatrix add2ddoubledata(double[][] data_matrix) {
        // The sum is written into a new matrix, leaving this matrix and the array unchanged.
        TwoDmatrix matrix = new TwoDmatrix();

        // determine if the initialization of the matrix was correct
        if (data_matrix.length == data.length
                && data_matrix[0].length == data[0].length) {
            // The result starts with no array, so its dimensions must be set before setDataPoint
            // can store into it.
            matrix.setDimension(data_matrix.length, data_matrix[0].length);
            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < data[0].length; j++) {
                    matrix.setDataPoint(i, j, data[i][j] + data_matrix[i][j]);
                }
            }
            return matrix;
        } else {
            try {
                throw new MyException(
                        "The given array does not meet the size "
                                + "requirements (that rows and columns need to be "
                                + "the same in both matrices) or the matrices were "
                                + "not properly initialized");
            } catch (MyException e) {
                e.printStackTrace();
                // A size mismatch yields null after a stack trace is printed, so callers must
                // check the result before using it.
                return null;
            }
        }
    }

    // add2dmatrix: a method that returns the summation of two matrices
    public TwoDmatrix add2dmatrix(TwoDmatrix data_matrix) {
        TwoDmatrix matrix = new TwoDmatrix();
        // Both operands must have the same row count and the same row-0 length. Any other shape
        // returns null.
        if (data_matrix.GetRowDimension() == data.length
                && data_matrix.GetColumnDimension() == data[0].length) {
            matrix.setDimension(data_matrix.GetRowDimension(),
                    data_matrix.GetColumnDimension());

            for (int i = 0; i < data.length; i++) {

                for (int j = 0; j < data[0].length; j++) {
                    matrix.setDataPoint(i, j, data[i][j]
                            + data_matrix.GetDataPoint(i, j));
                }
            }

            return matrix;
        } else {
            try {
                throw new MyException(
                        "The given matrix does not meet the size "
                                + "requirements (that rows and columns need to be the "
                                + "same in both matrices) or the matrices were not "
                                + "properly initialized");
            } catch (MyException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // add2dmatrixForDouble: a method that returns the summation of two
    // matrices, more specifically returns a Double Array instead of a Twodmatrix Object
    public double[][] add2dmatrixForDouble(TwoDmatrix data_matrix) {
        // check the dimensions of both matrices
        if (data_matrix.GetRowDimension() == data.length
                && data_matrix.GetColumnDimension() == data[0].length) {
            // initialize the new array
            double[][] matrix = new double[data_matrix.GetRowDimension()][data_matrix
                    .GetColumnDimension()];
            // for loop that adds the two arrays
            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < data[0].length; j++) {
                    // The sum is built entry by entry into a new array that is independent of both
                    // operands.
                    matrix[i][j] = data[i][j] + data_matrix.GetDataPoint(i, j);
                }
            }
            return matrix;
        } else {
            try {
                throw new MyException(
                        "The given matrix does not meet the size "
                                + "requirements (that rows and columns need to be the "
                                + "same in both matrices) or the matrices were not "
                                + "properly initialized");
            } catch (MyException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // add2DoubleForDouble: a method that returns the summation of a Double
    // matrix and a two dimensional array
    public double[][] add2DoubleForDouble(double[][] data_matrix) {
        // check the dimensions of both matrices
        if (data_matrix.length == data.length
                && data_matrix[0].length == data[0].length) {
            // initialize the new array
            double[][] matrix = new double[data_matrix.length][data_matrix[0].length];

            // for loop that adds the two arrays
            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < data[0].length; j++) {
                    matrix[i][j] = data[i][j] + data_matrix[i][j];
                }
            }
            return matrix;
        } else {
            try {
                throw new MyException(
                        "The given array does not meet the size "
                                + "requirements (that rows and columns need to be the "
                                + "same in both matrices) or the matrices were not "
                                + "properly initialized");
            } catch (MyException e) {
                e.printStackTrace();
                return null;
            }

        }
    }

    // EqualsAddmatrix: a method that adds the given matrix to the original matrix
    public void EqualsAddmatrix(TwoDmatrix data_matrix) {
        // determine if the initialization of the matrix was correct
        if (data_matrix.GetRowDimension() == data.length
                && data_matrix.GetColumnDimension() == data[0].length) {
            // Each cell reads the argument's entry at its own position before overwriting it.
            // Passing this matrix itself therefore doubles every entry.
            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < data[0].length; j++) {
                    data[i][j] = data[i][j] + data_matrix.GetDataPoint(i, j);
                }
            }
        } else {
            try {
                throw new MyException(
                        "The given matrix does not meet the size"
                                + " requirements (that rows and columns need to be the "
                                + "same in both matrices or the matrices) were not "
                                + "properly initialized");
            } catch (MyException e) {
                e.printStackTrace();
            }
        }
    }

    // EqualsAddmatrix: a method that adds the array to the original matrix
    public void EqualsAddmatrix(double[][] data_matrix) {
        // determine if the array is initialized correctly
        if (data_matrix.length == data.length
                && data_matrix[0].length == data[0].length) {
            // The array is read only at the position being written, so the sum is still correct
            // when the argument is this matrix's own backing array.
            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < data[0].length; j++) {
                    data[i][j] = data[i][j] + data_matrix[i][j];
                }
            }
        } else {
            try {
                throw new MyException(
                        "The given array does not meet the size "
                                + "requirements (that rows and columns need to be the "
                                + "same in both matrices or the matrices) were not "
                                + "properly initialized");
            } catch (MyException e) {
                e.printStackTrace();
            }
        }
    }


    // sub2ddoubledata: a method that subtracts an array from the matrix and
    // returns the difference as a new matrix
    public TwoDmatrix sub2ddoubledata(double[][] data_matrix) {
        // The difference is this matrix minus the array, entry by entry, e.g. 5 and 2 give 3, not
        // -3.
        TwoDmatrix matrix = new TwoDmatrix();

        // determine if the array initialization for the matrix was correct
        if (data_matrix.length == data.length
                && data_matrix[0].length == data[0].length) {
            matrix.setDimension(data_matrix.length, data_matrix[0].length);
            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < data[0].length; j++) {
                    matrix.setDataPoint(i, j, data[i][j] - data_matrix[i][j]);
                }
            }
            return matrix;
        } else {
            try {
                throw new MyException(
                        "The given array does not meet the size "
                                + "requirements (that rows and columns need to be the "
                                + "same in both matrices or the matrices) were not "
                                + "properly initialized");
            } catch (MyException e) {
                e.printStackTrace();
                return null;
            }
        }
    }


    // sub2dmatrix: a method that returns a matrix which is the subtraction of
    // the original matrix and the given matrix
    public TwoDmatrix sub2dmatrix(TwoDmatrix data_matrix) {
        // initialize the resulting matrix
        TwoDmatrix matrix = new TwoDmatrix();
        // determine if the array initialization for the matrix was correct
        if (data_matrix.GetRowDimension() == data.length
                && data_matrix.GetColumnDimension() == data[0].length) {
            matrix.setDimension(data_matrix.GetRowDimension(),
                    data_matrix.GetColumnDimension());

            for (int i = 0; i < data.length; i++) {
                for (int j = 0; j < data[0].length; j++) {
                    // The argument is subtracted from this matrix, not the reverse.
                    matrix.setDataPoint(i, j, data[i][j]
                            - data_matrix.GetDataPoint(i, j));
                }
            }

            return matrix;
        } else {
            try {
                throw new MyException(
                        "The given matrix does not meet the size"
                                + " requirements (that rows and columns need to be the "
                                + "same in both matrices or the matrices) were not "
                                + "properly initialized");
            } catch (MyException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    // sub2dmatrixForDouble: a method that returns the subtraction of two matrices, 
	// more specifically returns a Double Array instead of a Twodmatrix Object
	public double [][] sub2dmatrixForDouble (TwoDmatrix data_matrix ){
		if (data_matrix.GetRowDimension() == data.length && data_matrix.GetColumnDimension() == data[0].length){
			double [][] matrix = new double[data_matrix.GetRowDimension()][data_matrix.GetColumnDimension()];	
			
			for (int i = 0; i < data.length; i++){
				for (int j = 0; j < data[0].length; j++){
					matrix[i][j] = data[i][j] - data_matrix.GetDataPoint(i,j);
				}
			}
			return matrix; 
		}
		else{
			try {
				throw new MyException("The given matrix does not meet the size"
						+ " requirements (that rows and columns need to be the "
						+ "same in both matrices or the matrices) were not "
						+ "properly initialized");
			} catch (MyException e) {
				e.printStackTrace();
				return null;
			}
		}			
	}
	
	// sub2DoubleForDouble: a method that returns the subtraction of a Double matrix and a two dimensional array
	public double [][] sub2DoubleForDouble (double [][] data_matrix ){
		// check the dimensions of both matrices
		if (data_matrix.length == data.length && 
			data_matrix[0].length == data[0].length) {
			// initialize the new array
			double [][] matrix = new double[data_matrix.length][data_matrix[0].length];	
			
			// for loop that subtracts the two arrays
			for (int i = 0; i < data.length; i++){
				for (int j = 0; j < data[0].length; j++){
					matrix[i][j] = data[i][j] - data_matrix[i][j];
				}
		    }
			return matrix; 
		}
		else{
			try {
				throw new MyException("The given array does not meet the size"
						+ " requirements (that rows and columns need to be the "
						+ "same in both matrices or the matrices) were not "
						+ "properly initialized");
			} catch (MyException e) {
				e.printStackTrace();
				return null;
			}
		}			
	}
	
	// EqualsSubmatrix: a method that subtracts the given matrix from the original matrix
	public void EqualsSubmatrix (TwoDmatrix data_matrix ){
		// determine if the initialization of the matrix was correct
		if (data_matrix.GetRowDimension() == data.length && data_matrix.GetColumnDimension() == data[0].length){

			// Each cell reads the argument at its own position before writing it. Passing this
			// matrix itself therefore sets every entry to zero.
			for (int i = 0; i < data.length; i++){
				for (int j = 0; j < data[0].length; j++){
					data[i][j] = data[i][j] - data_matrix.GetDataPoint(i,j);
				}
			}
		}
		else{
			try {
				throw new MyException("The given matrix does not meet the size"
						+ " requirements (that rows and columns need to be the "
						+ "same in both matrices or the matrices) were not "
						+ "properly initialized");
			} catch (MyException e) {
				e.printStackTrace();
			}
		}			
	}
	
	// EqualsSubmatrix: a method that subtracts an array from the original matrix and stores the result in this matrix
	public void EqualsSubmatrix (double [][] data_matrix ){
		if (data_matrix.length == data.length && 
			data_matrix[0].length == data[0].length) {
			for (int i = 0; i < data.length; i++){
				for (int j = 0; j < data[0].length; j++){
					data[i][j] = data[i][j] - data_matrix[i][j];
				}
			}
		}
		else{
			try {
				throw new MyException("The given array does not meet the size"
						+ " requirements (that rows and columns need to be the "
						+ "same in both matrices or the matrices) were not "
						+ "properly initialized");
			} catch (MyException e) {
				e.printStackTrace();
			}
		}			
	}
	
	// multiply: a method that returns the multiplication of two matrixes and returns this as a TwoDmatrix Ojbect
	public TwoDmatrix multiply (TwoDmatrix data_matrix){
		// Only the inner dimensions are compared: the columns of this matrix against the rows of
		// the argument. The result has the rows of this matrix and the columns of the argument,
		// e.g. a 2x3 times a 3x2 gives a 2x2.
		if (this.data[0].length == data_matrix.GetRowDimension()){
            int Row = this.data.length;
            int Col = data_matrix.GetColumnDimension();
            TwoDmatrix new_matrix = new TwoDmatrix();
            new_matrix.setDimension(Row, Col);
            // Column j of the right operand is copied here once and reused for every row of this
            // matrix. Each right-hand entry is fetched once per column instead of once per row.
            // The buffer length is the shared inner dimension.
            double[] HoldColumnResults = new double[this.data[0].length];
            for (int j = 0; j < Col; j++) {
                for (int i1 = 0; i1 < this.data[0].length; i1++){
                    HoldColumnResults[i1] = data_matrix.GetDataPoint(i1,j);
                }
                // For each row of this matrix, the cached column gives one entry of column j of
                // the result.
                for (int i = 0; i < Row; i++) {
                    double[] dataRow = data[i];
                    double sum = 0;
                    // This is the dot product of row i of this matrix with column j of the right
                    // operand. Example: row {1,2,3} and column {4,5,6} give 4+10+18 = 32.
                    for (int x = 0; x < data[0].length; x++) {
                        sum += dataRow[x] * HoldColumnResults[x];
                    }
                    new_matrix.setDataPoint(i,j, sum);
                }
            }
			return new_matrix;
		}
		else{
			try {
				throw new MyException("The number of columns in the first matrix need to be the same with the number of rows of the second (right) matrx.");
			} catch (MyException e) {
				e.printStackTrace();
			}		
		}
		// This is reached only when the inner dimensions differ. The exception is caught above, so
		// the caller gets null and a stack trace instead of an exception.
		return null;
	}
	
	// multiply: a method that returns the multiplication of a Two dimensional array and a matrix Ojbect
	public TwoDmatrix multiply (double [][] data_matrix){
		if (this.data[0].length == data_matrix.length)
        {
            int Row = this.data.length;
            int Col = data_matrix[0].length;
            TwoDmatrix new_matrix = new TwoDmatrix();
            new_matrix.setDimension(Row, Col);
            double[] HoldColumnResults = new double[this.data[0].length];
            for (int j = 0; j < Col; j++) {
                for (int i1 = 0; i1 < this.data[0].length; i1++){
                    HoldColumnResults[i1] = data_matrix[i1][j];
                }
                for (int i = 0; i < Row; i++) {
                    double[] dataRow = data[i];
                    double sum = 0;
                    for (int x = 0; x < data[0].length; x++) {
                        sum += dataRow[x] * HoldColumnResults[x];
                    }
                    new_matrix.setDataPoint(i,j, sum);
                }
            }
			return new_matrix;
		}
		else{
			try {
				throw new MyException("The number of columns in the first matrix need to be the same with the number of rows of the second (right) matrx.");
			} catch (MyException e) {
				e.printStackTrace();
			}		
		}
		return null;
	}
	
	// multiplywithdouble: a method that returns the multiplication of a TwoDmatrix Object and a two dimensional array as a two dimensional array
	public double [][] multiplywithdouble (double [][] data_matrix){
		if (this.data[0].length == data_matrix.length)// determine if the number of columns in the matrix is the same as the number of rows in the array
        {
            // set new dimensions
            int Row = this.data.length;
            int Col = data_matrix[0].length;
            // set new array
            double [][] new_matrix = new double [Row][Col];
            // new holding array
            double[] HoldColumnResults = new double[this.data[0].length];
            // multiplication algorithm
            for (int j = 0; j < Col; j++) {
                for (int i1 = 0; i1 < this.data[0].length; i1++){
                    HoldColumnResults[i1] = data_matrix[i1][j];
                }
                for (int i = 0; i < Row; i++) {
                    double[] dataRow = data[i];
                    double sum = 0;
                    for (int x = 0; x < data[0].length; x++) {
                        sum += dataRow[x] * HoldColumnResults[x];
                    }
                    new_matrix[i][j] = sum;
                }
            }
			return new_matrix;
		}
		else{
			try {
				throw new MyException("The number of columns in the first matrix need to be the same with the number of rows of the second (right) matrx.");
			} catch (MyException e) {
				e.printStackTrace();
			}		
		}
		return null;
	}
	
	// multiplywithdouble: a method that returns the multiplication of a TwoDmatrix Object and a TwoDmatrix Object as a two dimensional array
	public double [][] multiplywithdouble (TwoDmatrix data_matrix){		
		if (this.data[0].length == data_matrix.GetRowDimension())// determine if the number of columns in the original matrix is the same as the 
		{                                                        // number of rows in the array
            // set new dimensions
            int Row = this.data.length;
            int Col = data_matrix.GetColumnDimension();
            // set new array
            double [][] new_matrix = new double [Row][Col];
            // new holding array
            double[] HoldColumnResults = new double[this.data[0].length];
            // multiplication algorithm
            for (int j = 0; j < Col; j++) {
                for (int i1 = 0; i1 < this.data[0].length; i1++){
                    HoldColumnResults[i1] = data_matrix.GetDataPoint(i1,j);
                }
                for (int i = 0; i < Row; i++) {
                    double[] dataRow = data[i];
                    double sum = 0;
                    for (int x = 0; x < data[0].length; x++) {
                        sum += dataRow[x] * HoldColumnResults[x];
                    }
                    new_matrix[i][j] = sum;
                }
            }
			return new_matrix;
		}
		else{
			try {
				throw new MyException("The number of columns in the first matrix need to be the same with the number of rows of the second (right) matrx.");
			} catch (MyException e) {
				e.printStackTrace();
			}		
		}
		return null;
	}
	
	// MultiplyEqual: a method that sets the result of the multiplication of a matrix and another matrix as the new matrix object
	public void MultiplyEqual(TwoDmatrix data_matrix){
		if (this.data[0].length == data_matrix.GetRowDimension()) // determine if the number of columns in the original matrix is the same as the 
		{                                                        // number of rows in the array
            // set new dimensions
            int Row = this.data.length;
            int Col = data_matrix.GetColumnDimension();
            // set new array
            double [][] new_matrix = new double [Row][Col];
            // new holding array
            double[] HoldColumnResults = new double[this.data[0].length];
            // multiplication algorithm
            for (int j = 0; j < Col; j++) {
                for (int i1 = 0; i1 < this.data[0].length; i1++){
                    HoldColumnResults[i1] = data_matrix.GetDataPoint(i1,j);
                }
                for (int i = 0; i < Row; i++) {
                    double[] dataRow = data[i];
                    double sum = 0;
                    for (int x = 0; x < data[0].length; x++) {
                        sum += dataRow[x] * HoldColumnResults[x];
                    }
                    new_matrix[i][j] = sum;
                }
            }
			// The product is built in a separate array and swapped in only at the end, because
			// every sum keeps reading the old rows of data. Writing into data inside the loop
			// would feed partly updated rows into later sums. The matrix takes the shape
			// rows-of-this by columns-of-the-argument, so a 2x3 times a 3x4 leaves this matrix
			// 2x4.
			this.data = new_matrix;
		}
		else{
			try {
				throw new MyException("The number of columns in the first matrix need to be the same with the number of rows of the second (right) matrx.");
			} catch (MyException e) {
				e.printStackTrace();
			}		
		}
	}
	
	// MultiplyEqual: a method that sets the result of the multiplication of a matrix and an array to the matrix object
	public void MultiplyEqual(double [][] data_matrix){
		if (this.data[0].length == data_matrix.length) // determine if the number of columns in the original matrix is the same as the 
		{                                                   // number of rows in the array
           // set new dimensions
           int Row = this.data.length;
           int Col = data_matrix[0].length;
           // set new array
           double [][] new_matrix = new double [Row][Col];
           // new holding array
           double[] HoldColumnResults = new double[this.data[0].length];
           // multiplication algorithm
           for (int j = 0; j < Col; j++) {
               for (int i1 = 0; i1 < this.data[0].length; i1++){
                   HoldColumnResults[i1] = data_matrix[i1][j];
               }
               for (int i = 0; i < Row; i++) {
                   double[] dataRow = data[i];
                   double sum = 0;
                   for (int x = 0; x < data[0].length; x++) {
                       sum += dataRow[x] * HoldColumnResults[x];
                   }
                   new_matrix[i][j] = sum;
               }
           }
			// The product is swapped in only after all sums are done, because they read the old
			// rows throughout. The shape of this matrix may change here.
			this.data = new_matrix;
		}
		else{
			try {
				throw new MyException("The number of columns in the first matrix need to be the same with the number of rows of the second (right) matrx.");
			} catch (MyException e) {
				e.printStackTrace();
			}		
		}

	}
	
	// MultiplyEqual: a method that sets the result of the multiplication of a matrix and a column vector to the matrix object
		public void MultiplyEqual(double [] data_matrix){
			// The vector is treated as a column with as many entries as this matrix has columns.
			// Example: [[1,2],[3,4]] times {5,6} gives 1*5+2*6 = 17 and 3*5+4*6 = 39, leaving this
			// matrix as the 2x1 column {17, 39}.
			if (this.data[0].length == data_matrix.length)// determine if the number of columns in the original matrix is the same as the 
			{                                             // number of rows in the array
	           // set new dimensions
	           int Row = this.data.length;
	           // Col is fixed at 1, so the outer loop runs once, over the single column formed by
	           // the vector.
	           int Col = 1;
	           // set new array
	           double [][] new_matrix = new double [Row][Col];
	           // new holding array
	           double[] HoldColumnResults = new double[this.data[0].length];
	           // multiplication algorithm
	           for (int j = 0; j < Col; j++) {
	               for (int i1 = 0; i1 < this.data[0].length; i1++){
	                   HoldColumnResults[i1] = data_matrix[i1];
	               }
	               for (int i = 0; i < Row; i++) {
	                   double[] dataRow = data[i];
	                   double sum = 0;
	                   for (int x = 0; x < data[0].length; x++) {
	                       sum += dataRow[x] * HoldColumnResults[x];
	                   }
	                   new_matrix[i][j] = sum;
	               }
	           }
				// Afterwards this matrix is a single column with one entry per former row,
				// whatever its earlier column count.
				this.data = new_matrix;
			}
			else{
				try {
					throw new MyException("The number of columns in the first matrix need to be the same with the number of rows of the second (right) matrx.");
				} catch (MyException e) {
					e.printStackTrace();
				}		
			}

		}
	
	//  multiplylamdamatrix: a method which multiplies a given double to the matrix and returns the result as a new  TwoDmatrix object
	public TwoDmatrix  multiplylamdamatrix (double lamda){
	     TwoDmatrix  new_matrix = new  TwoDmatrix ();
	     // The result has the same shape as this matrix, and the inner loop follows each row's own
	     // length.
	     new_matrix.setDimension(this.data.length, this.data[0].length);
	     for (int i = 0; i < this.data.length; i++){
	         for (int j = 0; j < this.data[i].length; j++){
	             new_matrix.setDataPoint(i,j, this.data[i][j] * lamda);
	         }
	     }
	     return new_matrix;
	 }
	
	// multiplylamddouble: a method which multiplies a given double to the matrix and returns the result as a new two dimensional array
	public  double[][] multiplylamddouble (double lamda){
	        // This returns a new array, and this matrix keeps its entries.
	        double[][] new_matrix = new double [this.data.length][this.data[0].length];
	        for (int i = 0; i < this.data.length; i++){
	            for (int j = 0; j < this.data[i].length; j++){
	                new_matrix[i][j] = this.data[i][j] * lamda;
	            }
	        }
	        return new_matrix;
	    }
	
	// EqualMultiplyLamda: a method which multiplies a given double to the matrix and stores the result in this matrix
	public void EqualMultiplyLamda(double lamda){
        // The entries are changed in place. Anyone holding the array from GetDoubleArray, or the
        // one passed to create2dmatrxi, sees the scaled values.
        for (int i = 0; i < this.data.length; i++){
            for (int j = 0; j < this.data[i].length; j++){
                   this.data[i][j] = this.data[i][j] * lamda;
            }
        }
    }
	
	// transposematrix: a method which transposes the original matrix and returns the result as a new TwoDmatrix Object
	public TwoDmatrix transposematrix (){
	        TwoDmatrix  new_matrix = new  TwoDmatrix ();
	        // The result takes the column count of this matrix as its rows and the row count as
	        // its columns.
	        new_matrix.setDimension(this.data[0].length, this.data.length);
	        for (int i = 0; i < this.data[0].length; i++){
	            for (int j = 0; j < this.data.length; j++){
	                new_matrix.setDataPoint(i,j, this.data[j][i]);
	            }
	        }
	        return new_matrix;
	    }
	
	// transposematrixdouble: a method which transposes the original matrix and returns the result as a new two dimensional array
	public  double[][] transposematrixdouble (){
	        double[][] new_matrix = new double [this.data[0].length][this.data.length];
	        for (int i = 0; i < this.data[0].length; i++){
	            for (int j = 0; j < this.data.length; j++){
	                new_matrix[i][j] = this.data[j][i];
	            }
	        }
	        return new_matrix;
	    }
	
	// TransposeIt: a method which transposes the original matrix and stores the result in this matrix
	public void TransposeIt (){
	        // A new array is needed because the shape flips from r x c to c x r. For example, a
	        // 2x3 matrix becomes 3x2, with entry (i, j) taken from (j, i).
	        double [][] new_matrix = new double [this.data[0].length][this.data.length];
	        for (int i = 0; i < this.data[0].length; i++){
	            for (int j = 0; j < this.data.length; j++){
	                new_matrix[i][j] = this.data[j][i];
	            }
	        }
	        // After this swap, GetRowDimension and GetColumnDimension report the flipped sizes.
	        // Arrays obtained earlier from GetDoubleArray still hold the old layout.
	        this.data = new_matrix;
	    }
}
