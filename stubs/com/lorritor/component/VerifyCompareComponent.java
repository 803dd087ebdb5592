package com.lorritor.component;

import com.lorritor.api.FormatException;

/**
 * Stand-in for the identity SDK's face against ID compare step. It checks the name and the
 * 18-character ID number (17 digits and the ISO 7064 MOD 11-2 check character).
 */
public class VerifyCompareComponent extends AuthComponent {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    private String name;
    private String number;
    private CompareItem compareItem;

    public void setNameAndNumber(String name, String number) throws FormatException {
        if (name == null || name.trim().isEmpty()) {
            throw new FormatException("name is empty");
        }
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            throw new FormatException("ID number must be 17 digits and a check character");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CHARS.charAt(sum % 11) != Character.toUpperCase(number.charAt(17))) {
            throw new FormatException("ID number check character does not match");
        }
        this.name = name;
        this.number = number;
    }

    public void setCompareItem(CompareItem compareItem) {
        this.compareItem = compareItem;
    }
}
