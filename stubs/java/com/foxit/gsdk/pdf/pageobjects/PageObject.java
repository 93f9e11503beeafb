// Stand-in for the Foxit GSDK (commercial native PDF kit, not served by any registry): the common type of a page's
// objects.
package com.foxit.gsdk.pdf.pageobjects;

public abstract class PageObject {
}
