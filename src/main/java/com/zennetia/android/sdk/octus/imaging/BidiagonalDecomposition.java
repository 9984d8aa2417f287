package com.zennetia.android.sdk.octus.imaging;

/**
 * Householder reduction of A to U B V^T with B upper bidiagonal. The U reflectors are stored below
 * the diagonal and the V reflectors right of the superdiagonal.
 */
public class BidiagonalDecomposition implements ImageOperator {

    // stores the bidiagonal matrix as well as computations on orthogonal matrix
    public DenseMatrix work;

    // dimension of the input matrix
    public int rows, cols;

    // dimension the computed bidiagonal matrix
    public int length;

    // householder vector used in internal computations
    public double[] u;

    // work space for the householder updates
    public double[] temp;

    // storage for first element in householder vectors
    public double[] gammaU;
    public double[] gammaV;

    /**
     * Computes the bidiagonal decomposition of the provided matrix.  The matrix is
     * modified and kept as the internal storage.
     *
     * @param A Which is to be decomposed.
     * @return always true.
     */
    @Override
    public boolean decompose(Matrix3 A) {
        // save a reference to the internal decomposition...
        DenseMatrix QR = (DenseMatrix) A;

       // A must be a row-major DenseMatrix. It is overwritten and kept as internal storage, so the
       // caller must not reuse it.
       this.work =  QR;

        // determine the largest bidiagonal it can be
        rows = QR.numRows;
        cols = QR.numCols;
        length = Math.min(rows,cols);

        // initialize the storage
        int maxDimen = Math.max(rows,cols);
        // Buffers only grow. They have one extra slot because V reflectors index u[k+1].
        if( temp.length < maxDimen +1) {
            temp = new double[ maxDimen +1];
            u = new double[ maxDimen +1];
        }
        if( gammaU.length < rows ) {
            gammaU = new double[rows];
        }
        if( gammaV.length < cols ) {
            gammaV = new double[cols];
        }

        // Step k zeroes column k below the diagonal with a left reflector, then zeroes row k right
        // of the superdiagonal with a right reflector.
        for( int k = 0; k < length; k++ ) {
            double QkAk[] = work.data;

            // Scaling by the largest magnitude keeps the norm from overflowing or underflowing.
            double max = 0;
            for( int i = k; i < rows; i++ ) {
                double d = u[i] = QkAk[ i*cols + k];

                d = Math.abs(d);
                if( d > max ) max = d;
            }

            // if it's already zero don't change anything
            if (max > 0) {
                double tau = MatrixOps.computeTauAndDivide(k, rows, u, max);

                // now finish computing u_k and gamma
                double u_k = u[k]+tau;
                for( int i = k+1; i < rows; i++ ) {
                    // Only the tail of the reflector is stored, scaled so that its leading element
                    // is an implicit 1.
                    QkAk[i*cols+k] = u[i] /= u_k;
                }
                u[k] = 1;
                gammaU[k] = u_k/tau;

                // apply the householder operator
                MatrixOps.rank1UpdateMultR(work, u, gammaU[k], k+1, k, rows, temp);

                // the implicit value is always real
                QkAk[k*cols+k] = -tau*max;
            } else {
                gammaU[k] = 0;
            }

            int indexRow = k*cols;
            double nu = MatrixOps.findMax(QkAk,indexRow+k+1,cols-k-1);

            // A zero row past the superdiagonal, including the last rows where nothing is left,
            // records gammaV[k] = 0, meaning no reflection.
            if( nu > 0 ) {
                double max2 = 0;
                for( int i = k+1; i < cols; i++ ) {
                    double d = QkAk[indexRow+i] /= nu;
                    max2 += d*d;
                }

                max2 = Math.sqrt(max2);
                // The norm takes the sign of the leading element, so u_k adds magnitudes instead
                // of cancelling.
                if( QkAk[indexRow+k+1] < 0 )
                    max2 = -max2;

                double u_k = QkAk[indexRow+k+1]+max2;
                for( int i = k+2; i < cols; i++ ) {
                    u[i] = QkAk[i+indexRow] /= u_k;
                }
                u[k+1] = 1;
                gammaV[k] = u_k/max2;

                MatrixOps.rank1UpdateMultL(work,u,gammaV[k],k+1,k+1,cols);

                // The scale nu is restored on the new superdiagonal entry.
                QkAk[indexRow+k+1] = -max2*nu;
            } else {
                gammaV[k] = 0;
            }
        }

        return true;
    }

    /**
     * Extracts the bidiagonal matrix.
     *
     * @param diagonal The diagonal elements. Modified.
     * @param offDiagonal The off diagonal elements. Modified.
     */
    @Override
    public void getDiagonal( double[] diagonal , double[] offDiagonal ) {
        // diagonal needs room for cols entries and offDiagonal for cols - 1.
        diagonal[0] = work.data[0];

        for( int i = 1; i < cols; i++ ) {
            diagonal[i] = work.get(i,i);
            offDiagonal[i-1] = work.get(i-1,i);
        }
    }

    /**
     * Constructs the orthogonal V matrix from the internal data structure.
     *
     * @param V If provided then the results will be stored here, otherwise a new instance will be created.
     * @param transposed If true then the results are stored transposed.
     * @param compact If true the matrix is rectangular, otherwise square.
     * @return The extracted V matrix.
     */
    @Override
    public Matrix3 getV( Matrix3 V , boolean transposed, boolean compact) {
        DenseMatrix Vm = (DenseMatrix) V;

        // A wide input has one more superdiagonal entry, so V keeps an extra column, e.g. 3x5
        // gives length 3 and min 4.
        int min = length;
        if( cols > rows )
            min++;

        if (compact) {
            if (transposed) {
                if (Vm == null) {
                    Vm = new DenseMatrix(min, cols);
                } else {
                    Vm.reshape(min, cols, false);
                }
            } else {
                if (Vm == null) {
                    Vm = new DenseMatrix(cols, min);
                } else {
                    Vm.reshape(cols, min, false);
                }
            }
        } else {
            if (Vm == null) {
                Vm = new DenseMatrix(cols, cols);
            } else {
                Vm.reshape(cols, cols, false);
            }
        }
        MatrixOps.setIdentity(Vm);

        // Reflectors are applied in reverse order onto the identity. The leading 1 at i+1 is
        // implicit in storage.
        for( int i = length - 1; i >= 0; i-- ) {
            u[i+1] = 1;
            for (int j = i + 2; j < cols; j++) {
                u[j] = work.unsafeGet(i,j);
            }

            if( transposed ) {
                MatrixOps.rank1UpdateMultL(Vm,u,gammaV[i],i+1,i+1,cols);
            } else {
                MatrixOps.rank1UpdateMultR(Vm,u,gammaV[i],i+1,i+1,cols,temp);
            }
        }

        return Vm;
    }

    /**
     * Compact gives numRows x numCols (swapped when transposed). Otherwise the result is square,
     * numRows x numRows.
     */
    public static DenseMatrix ensureMatrix( DenseMatrix A , boolean transposed, boolean compact, int numRows , int numCols )
    {
        if (compact) {
            if (transposed) {
                if (A == null) {
                    A = new DenseMatrix(numCols, numRows);
                } else {
                    A.reshape(numCols, numRows, false);
                }
            } else {
                if (A == null) {
                    A = new DenseMatrix(numRows, numCols);
                } else {
                    A.reshape(numRows, numCols, false);
                }
            }
        } else {
            if (A == null) {
                A = new DenseMatrix(numRows, numRows);
            } else {
                A.reshape(numRows, numRows, false);
            }
        }
        return A;
    }


    @Override
    public Matrix3 getU(Matrix3 Matrix3, boolean transposed, boolean compact) {
        DenseMatrix U = ensureMatrix((DenseMatrix) Matrix3,transposed,compact,rows,length);

        MatrixOps.setIdentity(U);

        for( int i = 0; i < rows; i++ ) u[i] = 0;

        for( int i = length - 1; i >= 0; i-- ) {
            u[i] = 1;
            for (int j = i + 1; j < rows; j++) {
                u[j] = work.unsafeGet(j,i);
            }

            if( transposed ) {
                MatrixOps.rank1UpdateMultL(U,u,gammaU[i],i,i,rows);
            } else {
                MatrixOps.rank1UpdateMultR(U,u,gammaU[i],i,i,rows,temp);
            }
        }

        return U;
    }

    /**
     * Starts at size 1. The buffers grow on the first decompose.
     */
    public BidiagonalDecomposition() {
        this(1);
    }

    public BidiagonalDecomposition(int N) {
        work = new DenseMatrix(N);
        gammaU = new double[N];
        gammaV = new double[N];
        temp = new double[N];
        u = new double[N];
    }
}
