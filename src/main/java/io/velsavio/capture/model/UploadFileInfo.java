/*
 * Immutable record of a local file to upload: its local URI string, file name, size as a long, and
 * MIME type. equals, hashCode and toString cover the four fields in that order, and the three
 * strings must be non-null at construction.
 */
package io.velsavio.capture.model;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFileInfo {
    public final String fileLocalUri;

    public final String fileName;

    public final long fileSize;

    public final String mimeType;

    /**
     * Only the three strings are checked for null. fileSize is accepted unchecked, so a zero or
     * negative size passes.
     */
    public UploadFileInfo(String fileLocalUri, String fileName, long fileSize, String mimeType) {
        Intrinsics.checkParameterIsNotNull(fileLocalUri, "fileLocalUri");
        Intrinsics.checkParameterIsNotNull(fileName, "fileName");
        Intrinsics.checkParameterIsNotNull(mimeType, "mimeType");
        this.fileLocalUri = fileLocalUri;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.mimeType = mimeType;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this != other) {
            if (other instanceof UploadFileInfo) {
                UploadFileInfo other2 = (UploadFileInfo) other;
                boolean eitherEquals;
                if (Intrinsics.areEqual(this.fileLocalUri, other2.fileLocalUri)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (eitherEquals && Intrinsics.areEqual(this.fileName, other2.fileName)) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                // fileSize compares as an exact long, so sizes differing by even one unit make the
                // records unequal.
                if (eitherEquals && this.fileSize == other2.fileSize) {
                    eitherEquals = true;
                } else {
                    eitherEquals = false;
                }
                if (!(eitherEquals && Intrinsics.areEqual(this.mimeType, other2.mimeType))) {
                    z = false;
                }
                if (!z) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Combines fileLocalUri, fileName, fileSize and mimeType in that order with the 31 multiplier.
     * fileSize is folded as (int)(s ^ (s >>> 32)). For sizes below 2^32 that is just the low 32
     * bits read as a signed int, so 3000000000 becomes -1294967296.
     */
    @Override
    public final int hashCode() {
        String str = this.fileLocalUri;
        int i = 0;
        int hashCode2;
        if (str != null) {
            hashCode2 = str.hashCode();
        } else {
            hashCode2 = 0;
        }
        hashCode2 *= 31;
        str = this.fileName;
        int i2;
        if (str != null) {
            i2 = str.hashCode();
        } else {
            i2 = 0;
        }
        hashCode2 = ((hashCode2 + i2) * 31) + ((int) (this.fileSize ^ (this.fileSize >>> 32)));
        str = this.mimeType;
        if (str != null) {
            i = str.hashCode();
        }
        // mimeType enters last, after one more multiply by 31.
        return hashCode2 * 31 + i;
    }

    @Override
    public final String toString() {
        return "UploadFileInfo(fileLocalUri=" + this.fileLocalUri + ", fileName=" + this.fileName + ", fileSize=" + this.fileSize + ", mimeType=" + this.mimeType + ")";
    }
}
