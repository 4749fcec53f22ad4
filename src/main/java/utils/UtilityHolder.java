package utils;

public final class UtilityHolder extends AppContextHolder {
    private UtilityHolder() { }
}
