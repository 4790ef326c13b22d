/*
 * Lists the kinds of news source as enum constants.
 */
package app.news;

public enum SourceKind {
    TWITTER,
    RSS,
    B4,
    BOLDDK,
    TIPSBLADET,
    BRONDBYCOM,
    NORDJYDSKE,
    SYDSIDEN,
    EKSTRABLADET,
    FCKFC,
    WILDTIGERS,
    KANALSPORT,
    BLUEKNIGHTS,
}
