/*
 * Lists integer ids for the app's style and theme resources, one public static int each, for code
 * that applies a theme or text appearance, such as through Activity.setTheme or
 * TextView.setTextAppearance. The fields are mutable statics read at run time, not constants.
 */
package com.telmeno.suichebao;

/**
 * Final, with a private constructor; the class is only a namespace for the ids.
 */
public final class R$style {
    private R$style() {
    }

    public static int BaseTextBlackStyle = 2132017436;
    public static int BaseTextBlueStyle = 2132017437;
    public static int BaseTextGrayStyle = 2132017438;
    public static int BaseTextWhiteStyle = 2132017439;
    public static int BatTextStyle = 2132017440;
    public static int BtnMatchBlueTextGray14Style = 2132017442;
    public static int BtnMatchBlueTextWhite14Style = 2132017443;
    public static int BtnMatchBlueTextWhite16Style = 2132017444;
    public static int BtnMatchRedTextRed14Style = 2132017445;
    public static int BtnMatchRedTextRed16Style = 2132017446;
    public static int BtnMatchRedTransTextRed14Style = 2132017447;
    public static int ButtonWhite14Style = 2132017448;
    public static int CustomCheckBox = 2132017457;
    public static int CustomCheckBoxBlue = 2132017458;
    public static int Divider1Style = 2132017464;
    public static int EditTextBlack14Style = 2132017465;
    public static int TextBlack12Style = 2132017756;
    public static int TextBlack14Style = 2132017757;
    public static int TextBlack15Style = 2132017758;
    public static int TextBlack16Style = 2132017759;
    public static int TextBlack18Style = 2132017760;
    public static int TextBlack20Style = 2132017761;
    public static int TextBlack22Style = 2132017762;
    public static int TextBlack25Style = 2132017763;
    public static int TextBlue14Style = 2132017764;
    public static int TextBlue16Style = 2132017765;
    public static int TextGray14Style = 2132017766;
    public static int TextWhite12Style = 2132017767;
    public static int TextWhite14Style = 2132017768;
    public static int TextWhite16Style = 2132017769;
    public static int TextWhite18Style = 2132017770;
    public static int TextWhite8Style = 2132017771;
    public static int Theme_SplashTheme = 2132017878;
    public static int Theme_SuichebaoAndroid_WindowAnimation = 2132017880;
    public static int cmTitleBar = 2132018371;
    public static int cmTitleTextView = 2132018372;
    public static int cm_bg_F7F7F7_16_style = 2132018373;
    public static int mainbacktitle_arrow_icon = 2132018376;
    public static int style_text_appearance_cmPressGray = 2132018377;
    public static int style_text_appearance_cmRed = 2132018378;
    public static int style_text_appearance_cmTextColor = 2132018379;

    /**
     * Base_Theme_SuichebaoAndroid (2132017267) and Theme_SuichebaoAndroid (2132017879) stand apart
     * from the sorted list above. The first is lower than every other id in the class. The second
     * falls between Theme_SplashTheme at 2132017878 and Theme_SuichebaoAndroid_WindowAnimation at
     * 2132017880.
     */
    public static int Base_Theme_SuichebaoAndroid = 2132017267;
    public static int Theme_SuichebaoAndroid = 2132017879;
}
