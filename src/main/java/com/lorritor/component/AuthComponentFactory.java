package com.lorritor.component;

/**
 * Each call returns a new component; nothing is cached.
 */
public class AuthComponentFactory {

    public static OCRComponent getOcrComponenet() {
        return new OCRComponent();
    }

    public static LivingComponent getLivingComponent() {
        return new LivingComponent();
    }

    public static CompareComponent getCompareComponent() {
        return new CompareComponent();
    }
}
