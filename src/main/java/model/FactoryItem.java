/*
 * Adds nothing to Factory. It is a separate type from FactoryInfo, though both extend the same
 * base.
 */
package model;

import bo.Factory;

public class FactoryItem extends Factory {
}
