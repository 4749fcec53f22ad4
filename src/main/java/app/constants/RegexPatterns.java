/*
 * Package-private holder of seven string constants, each tagged with PatternLabel and the value
 * RegExp. Six are private, and pattern7 is package-private, so other classes in app.constants can
 * read it.
 */
package app.constants;

class RegexPatterns
{
    @PatternLabel("RegExp")
    private static final String pattern1 = "";  // RegEx #1

    @PatternLabel("RegExp")
    private static final String pattern2 = "";  // RegEx #2

    @PatternLabel("RegExp")
    private static final String pattern3 = "";  // RegEx #3

    @PatternLabel("RegExp")
    private static final String pattern4 = "";  // RegEx #4

    @PatternLabel("RegExp")
    private static final String pattern5 = "";  // RegEx #5

    @PatternLabel("RegExp")
    private static final String pattern6 = "";  // RegEx #6

    @PatternLabel("RegExp")
    static final String pattern7 = "";  // RegEx #7

}
