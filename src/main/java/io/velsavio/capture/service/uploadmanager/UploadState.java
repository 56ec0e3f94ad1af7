/*
 * Closed set of upload progress states. The private constructor lets only the nested Running,
 * Idle, Completed and Failed classes extend it, so consumers can cover every case with instanceof
 * checks. Running carries which upload of how many is in progress and its byte counts; the other
 * three carry no data.
 */
package io.velsavio.capture.service.uploadmanager;

public abstract class UploadState {
    private UploadState() {}

    public static final class Running extends UploadState {
        public int uploadIndex;
        public int uploadTotal;
        public long bytesSent;
        public long bytesTotal;

        private Running() {
            this(0, 0, 0L, 0L);
        }

        public Running(int uploadIndex, int uploadTotal, long bytesSent, long bytesTotal) {
            super();
            this.uploadIndex = uploadIndex;
            this.uploadTotal = uploadTotal;
            this.bytesSent = bytesSent;
            this.bytesTotal = bytesTotal;
        }

        /**
         * Value equality over all four fields. Because those fields are public and mutable,
         * changing one after storing the object in a hash set or map changes its hash.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o instanceof Running) {
                Running other = (Running) o;
                return uploadIndex == other.uploadIndex && uploadTotal == other.uploadTotal
                        && bytesSent == other.bytesSent && bytesTotal == other.bytesTotal;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Each long is folded to an int by XORing its high and low halves. For example,
            // bytesSent 4294967297 (2^32+1) contributes 0.
            int result = (uploadIndex * 31 + uploadTotal) * 31;
            return (result + (int) (bytesSent ^ bytesSent >>> 32)) * 31 + (int) (bytesTotal ^ bytesTotal >>> 32);
        }

        @Override
        public final String toString() {
            return "Running(uploadIndex=" + uploadIndex + ", uploadTotal=" + uploadTotal + ", bytesSent=" + bytesSent
                    + ", bytesTotal=" + bytesTotal + ")";
        }
    }

    /**
     * Idle, Completed and Failed keep Object's identity equals, so two separately built Idle
     * values are not equal; compare them by type instead.
     */
    public static final class Idle extends UploadState {
        public Idle() {
            super();
        }
    }

    public static final class Completed extends UploadState {
        public Completed() {
            super();
        }
    }

    public static final class Failed extends UploadState {
        public Failed() {
            super();
        }
    }
}
