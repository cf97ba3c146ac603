/*
 * Adds nothing to NamedItem; it only gives these items their own type.
 */
package bo;

import bean.NamedItem;

public class SourceItem extends NamedItem {
}
