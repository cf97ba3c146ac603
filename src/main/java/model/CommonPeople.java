/*
 * Adds nothing to NamedItem, so it is a distinct type holding only inherited members.
 */
package model;

import bean.NamedItem;

public class CommonPeople extends NamedItem {
}
