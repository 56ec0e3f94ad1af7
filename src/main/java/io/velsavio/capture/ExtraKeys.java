package io.velsavio.capture;

public final class ExtraKeys {
    /**
     * Example: "projectId" gives "io.velsavio.extra.projectId"; a null key gives
     * "io.velsavio.extra.null".
     */
    public static String withExtraPrefix(String key) {
        return "io.velsavio.extra." + key;
    }
}
