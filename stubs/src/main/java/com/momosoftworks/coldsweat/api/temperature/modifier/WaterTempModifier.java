// Stand-in for Cold Sweat's WaterTempModifier (not Cold Sweat's code): the water temperature it holds.
package com.momosoftworks.coldsweat.api.temperature.modifier;

public class WaterTempModifier {
    private double temperature;

    public WaterTempModifier(double temperature) { this.temperature = temperature; }
    public double getTemperature() { return temperature; }
    public void setTemperature(double temperature) { this.temperature = temperature; }
}
