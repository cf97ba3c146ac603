/*
 * Adds no members of its own to Factory.
 */
package entity;

import bo.Factory;

public class RecommendClass extends Factory {
}
