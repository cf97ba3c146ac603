/*
 * Adds no members of its own to NamedItem.
 */
package model;

import bean.NamedItem;

public class ChannelInfo extends NamedItem {
}
