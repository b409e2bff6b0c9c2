package com.eldanix.grammar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Holds the package-qualified C2D_MESSAGE permission name as a constant.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.eldanix.grammar.permission.C2D_MESSAGE";
    }
}
