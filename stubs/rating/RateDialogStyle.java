// Stand-in for the rate-dialog style of the com.zipoapps PremiumHelper SDK (not served): colour
// resource ids for the dialog (the main button colour is mandatory, the others may be null).
package rating;

public final class RateDialogStyle {
    public final Integer mainButtonColor;
    public final Integer disabledButtonColor;
    public final Integer pressedButtonColor;
    public final Integer backgroundColor;
    public final Integer textColor;
    public final Integer hintColor;

    public RateDialogStyle(Integer mainButtonColor, Integer disabledButtonColor, Integer pressedButtonColor,
                           Integer backgroundColor, Integer textColor, Integer hintColor) {
        this.mainButtonColor = mainButtonColor;
        this.disabledButtonColor = disabledButtonColor;
        this.pressedButtonColor = pressedButtonColor;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.hintColor = hintColor;
    }

    public static final class Builder {
        public Integer mainButtonColor;
        public Integer disabledButtonColor;
        public Integer pressedButtonColor;
        public Integer backgroundColor;
        public Integer textColor;
        public Integer hintColor;
    }
}
