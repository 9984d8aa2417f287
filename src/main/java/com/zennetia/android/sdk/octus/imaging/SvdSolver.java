/*
 * Computes a singular value decomposition of a DenseMatrix. decompose reduces the input through a
 * decomposition object to diagonal and superdiagonal arrays, then runs the SvdQrAlgorithm
 * iteration on them. It then makes the singular values non-negative and, for wide inputs, swaps
 * the vector sets back. getV, getSingularValues, getRank and solve read the fields it leaves, so
 * it must succeed first. Workspaces and the decomposition object are kept between calls and
 * reused.
 */
package com.zennetia.android.sdk.octus.imaging;

public class SvdSolver implements ValueTransform {

  // Singular value decomposition data.
  public double[] singularValues;
  /**
   * Both matrices hold one singular vector per row, as requested with transpose true, so
   * rightVectors is V transposed.
   */
  public DenseMatrix leftVectors;
  public DenseMatrix rightVectors;

  // which singular vectors should it compute
  public boolean thin;
  public boolean wantU;
  public boolean wantV;
  public boolean autoScale;

  // if the input matrix was 'tall' or 'flat' (an m by n matrix)
  public int larger,smaller;

  // the number of singular values
  public  int size;

  public  ImageOperator<DenseMatrix> solver;

  public int rows;
  public int cols;

  // should singular vectors be computed?
  public  boolean hasLeft;

  public  boolean hasRight;

  public SvdQrAlgorithm svdWork = new SvdQrAlgorithm();

  /**
   * diag holds smaller entries and superDiag one fewer. They are reallocated only when too short,
   * so they may be longer than needed.
   */
  public double[] diag;
  public double[] superDiag;
  // workspace holding the input, transposed if needed
  public DenseMatrix workMatrix = new DenseMatrix(1,1);

  // whether the input was processed transposed
  public boolean transposed;


  public SvdSolver(boolean thin, boolean wantU, boolean wantV, boolean autoScale) {
    this.thin = thin;
    this.wantU = wantU;
    this.wantV = wantV;
    this.autoScale = autoScale;
  }

  /**
   * For solving null spaces: full V only.
   */
  public SvdSolver() {
    this(false, false, true, false);
  }

  /**
   * Writes the right singular vectors of the numVectors smallest singular values of A into the
   * columns of nullspace (columns of A beyond its rows count as singular value 0).
   */
  public boolean solve(DenseMatrix A, int numVectors, DenseMatrix nullspace) {
    if (!decompose(A))
      return false;
    DenseMatrix vt = rightVectors;
    int n = A.numCols;
    // Entries past size stay 0, so when there are more columns than computed singular values, the
    // extra directions are picked first.
    double[] sv = new double[n];
    for (int i = 0; i < size; i++) sv[i] = singularValues[i];
    boolean[] used = new boolean[n];
    nullspace.reshape(n, numVectors, false);
    for (int k = 0; k < numVectors; k++) {
      int best = -1;
      // Each pass takes the smallest unused value, choosing the lowest index on ties. For sv = 5,
      // 0.1, 2 with numVectors 2, index 1 is selected, then index 2. numVectors must not exceed
      // the column count, or best stays -1.
      for (int i = 0; i < n; i++)
        if (!used[i] && (best < 0 || sv[i] < sv[best])) best = i;
      used[best] = true;
      // nullspace is row-major with numVectors columns, so column k receives row best of vt, one
      // singular vector.
      for (int r = 0; r < n; r++) nullspace.data[r * numVectors + k] = vt.data[best * vt.numCols + r];
    }
    return true;
  }

  @Override
  public Matrix3 getV(Matrix3 V, boolean transpose) {
    if( !wantV )
      throw new IllegalArgumentException("As requested V was not computed.");

    // With transpose true and V null, the solver's own rightVectors object is returned, so it is
    // shared rather than copied.
    if( transpose ) {
      if( V == null ) {
        V = this.rightVectors;
      } else {
        ((DenseMatrix) V).setFrom(this.rightVectors);
      }
    } else {
      if( V == null ) {
        V = new DenseMatrix(this.rightVectors.numRows,this.rightVectors.numCols);
      } else {
        ((DenseMatrix) V).resize(this.rightVectors.numRows,this.rightVectors.numCols,false);
      }

      ImageTextUtils.copyInto(this.rightVectors, (DenseMatrix) V);
    }

    return V;
  }

  @Override
  public boolean decompose( Matrix3 orig ) {
    DenseMatrix orig2 = (DenseMatrix)orig;

    // For wide inputs the roles of U and V swap here, and the vectors are swapped back after
    // convergence.
    transposed = orig2.numRows < orig2.numCols;

    if( transposed ) {
      hasLeft = wantV;
      hasRight = wantU;

      larger  = orig2.numCols;
      smaller = orig2.numRows;
    } else {
      hasLeft = wantU;
      hasRight = wantV;
      larger  = orig2.numRows;
      smaller = orig2.numCols;
    }
    cols = orig2.numCols;
    rows = orig2.numRows;

    // An empty input returns false and leaves earlier vectors and values in place.
    boolean converged = cols != 0 && rows != 0;

    if (converged) {
      if (diag == null || diag.length < smaller) {
        diag = new double[smaller];
        superDiag = new double[smaller - 1];
      }

      // This alternative decomposition is chosen only with autoScale, more than twice as many
      // columns as rows, and no left vectors needed, for example a 10 by 25 input with wantV
      // false. A cached solver is replaced only when it is the wrong type.
      if (autoScale && orig2.numCols > orig2.numRows * 2 && !hasLeft) {
        if (solver == null || !(solver instanceof CholeskyDecomposition))
          solver = new CholeskyDecomposition();
      } else {
        if (solver == null || !(solver instanceof BidiagonalDecomposition))
          solver = new BidiagonalDecomposition(1);
      }

      if (transposed) {
        workMatrix.resize(orig2.numRows, orig2.numCols, false);
        ImageTextUtils.copyInto(orig2, workMatrix);
      } else {
        workMatrix.resize(orig2.numCols, orig2.numRows, false);
        workMatrix.setFrom(orig2);
      }

      if (!solver.decompose(workMatrix)) {
        converged = false;
      } else {
        solver.getDiagonal(diag, superDiag);

        if (smaller > larger)
          throw new RuntimeException("Must be a square or tall matrix");
        // All iteration state is reset so nothing carries over from the previous call. diag and
        // superDiag are handed over by reference.
        svdWork.numSingularValues = smaller;
        if (svdWork.splits == null || svdWork.splits.length < smaller)
          svdWork.splits = new int[smaller];
        svdWork.lowerIndex = 0;
        svdWork.upperIndex = smaller - 1;
        svdWork.steps = 0;
        svdWork.splitCount = 0;
        svdWork.exceptionalCount = 0;
        svdWork.lastExceptional = 0;
        svdWork.maxIterations = svdWork.defaultMaxIterations;
        svdWork.singularValues = diag;
        svdWork.offDiagonal = superDiag;
        // largest magnitude among the bidiagonal entries
        svdWork.maxValue = Math.abs(diag[0]);
        for (int i = 1; i < svdWork.numSingularValues; i++) {
          double diagAbs = Math.abs(diag[i]);
          double offAbs = Math.abs(superDiag[i - 1]);
          if (diagAbs > svdWork.maxValue)
            svdWork.maxValue = Math.abs(diagAbs);
          if (offAbs > svdWork.maxValue)
            svdWork.maxValue = Math.abs(offAbs);
        }

        if( hasLeft ) {
          leftVectors = solver.getU(leftVectors, true, thin);
        }

        if( hasRight )
          rightVectors = solver.getV(rightVectors, true, thin);

        svdWork.valuesOnly = false;
        svdWork.u = hasLeft ? leftVectors : null;
        svdWork.v = hasRight ? rightVectors : null;

        converged = svdWork.converge();
      }
    }

    if( converged ) {
      size = svdWork.numSingularValues;
      singularValues = svdWork.singularValues;
      for( int i = 0; i < size; i++ ) {
        double val = svdWork.singularValues[i];
        // A negative value is made positive and row i of leftVectors is negated with it, so the
        // product of the factors is unchanged. For example, -2 becomes 2.
        if( val < 0 ) {
          singularValues[i] = -val;
          if( hasLeft ) {
            int start = i*leftVectors.numCols;
            int end = start + leftVectors.numCols;
            for( int j = start; j < end; j++ ) {
              leftVectors.data[j] = -leftVectors.data[j];
            }
          }
        } else {
          singularValues[i] = val;
        }
      }
      // After the swap, leftVectors and rightVectors again correspond to the rows and columns of
      // the original input.
      if( transposed ) {
        DenseMatrix temp = rightVectors;
        rightVectors = leftVectors;
        leftVectors = temp;
      }
    }

    return converged;
  }

  /**
   * Returns false regardless of the computed values.
   */
  @Override
  public boolean isIllConditioned() {
    return false;
  }

  /**
   * Returns the stored array itself, not a copy. Read only its first getRank entries.
   */
  @Override
  public double[] getSingularValues() {
    return singularValues;
  }

  /**
   * Returns the count of computed singular values, which is the smaller dimension, not the count
   * of nonzero values. A 3 by 5 input gives 3 even if one value is 0.
   */
  @Override
  public int getRank() {
    return size;
  }
}
