/*
 * Holds nine prebuilt GUI color schemes, one for each magic school name, and each is built once
 * when the class first loads. Every scheme is a single GUIColorBuilder made through its
 * ColorSchemeBuilder. It sets the same twelve slots: three background shades, four border shades,
 * title, subtitle, body text and first-word colors, and a particle color. The class is limited to
 * the client distribution, so only client-side code should refer to these fields.
 */
package com.ralberex.spelllib.init;

import com.ralberex.spelllib.utils.GUIColorBuilder;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Because of this annotation the class is absent on a dedicated server, so server code that loads
 * it would fail at runtime.
 */
@OnlyIn(Dist.CLIENT)
public class GSLGUIColorThemes {

    /**
     * The colors are packed into ints. The panel and text values are negative, meaning the top bit
     * of the 32 is set, while the particle value is positive and fits in the low 24 bits. In all
     * nine schemes firstWordColor repeats the borderHighlight value, and bgLight, bgBase and
     * bgDark decrease in that order.
     */
    public static GUIColorBuilder FIRE = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-181071872).bgBase(-181924864).bgDark(-182843648)
            .borderDark(-7656960).borderBase(-3784192).borderAccent(-38400).borderHighlight(-21965)
            .titleColor(-2842).subtitleColor(-13184).textColor(-6477).firstWordColor(-21965)
            .particleColor(16755251).build();

    public static GUIColorBuilder ICE = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-183887318).bgBase(-184019937).bgDark(-184218092)
            .borderDark(-12948597).borderBase(-11891782).borderAccent(-9787180).borderHighlight(-5709569)
            .titleColor(-1640449).subtitleColor(-4988929).textColor(-2756865).firstWordColor(-5709569)
            .particleColor(11067647).build();

    public static GUIColorBuilder LIGHTNING = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-182838731).bgBase(-183365080).bgDark(-183891428)
            .borderDark(-11908469).borderBase(-9803083).borderAccent(-6644993).borderHighlight(-2829057)
            .titleColor(-1118465).subtitleColor(-3552769).textColor(-2039553).firstWordColor(-2829057)
            .particleColor(13948159).build();

    public static GUIColorBuilder HOLY = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-181065190).bgBase(-181919982).bgDark(-182840308)
            .borderDark(-3889046).borderBase(-2242416).borderAccent(-5197).borderHighlight(-103)
            .titleColor(-14).subtitleColor(-2868).textColor(-1562).firstWordColor(-103)
            .particleColor(16777113).build();

    /**
     * In this scheme borderDark and borderBase hold the same value, so those two slots come out
     * identical.
     */
    public static GUIColorBuilder ENDER = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-182708960).bgBase(-183235048).bgDark(-183760880)
            .borderDark(-9745778).borderBase(-9745778).borderAccent(-6587714).borderHighlight(-2838535)
            .titleColor(-1649153).subtitleColor(-4675384).textColor(-1513240).firstWordColor(-2838535)
            .particleColor(13938681).build();

    public static GUIColorBuilder BLOOD = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-181073390).bgBase(-181925873).bgDark(-182844152)
            .borderDark(-10876406).borderBase(-7665142).borderAccent(-3794406).borderHighlight(-45747)
            .titleColor(-6426).subtitleColor(-3368551).textColor(-1518123).firstWordColor(-45747)
            .particleColor(16731469).build();

    public static GUIColorBuilder EVOCATION = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-182707172).bgBase(-183233516).bgDark(-183759860)
            .borderDark(-10855846).borderBase(-8553091).borderAccent(-5723992).borderHighlight(-2829100)
            .titleColor(-986896).subtitleColor(-4539718).textColor(-2039584).firstWordColor(-2829100)
            .particleColor(13948116).build();

    public static GUIColorBuilder NATURE = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-183558390).bgBase(-183822584).bgDark(-184086779)
            .borderDark(-13805030).borderBase(-12748246).borderAccent(-10770371).borderHighlight(-7350665)
            .titleColor(-1638452).subtitleColor(-3742055).textColor(-2031693).firstWordColor(-7350665)
            .particleColor(9426551).build();

    /**
     * Since each field holds one shared instance, code that changes a scheme or replaces a field
     * affects every screen that reads it afterwards.
     */
    public static GUIColorBuilder ELDRITCH = new GUIColorBuilder.ColorSchemeBuilder().bgLight(-183428319).bgBase(-183809208).bgDark(-184210894)
            .borderDark(-14981020).borderBase(-16010070).borderAccent(-14032917).borderHighlight(-10682369)
            .titleColor(-2490369).subtitleColor(-6691098).textColor(-3345678).firstWordColor(-10682369)
            .particleColor(6094847).build();

}
