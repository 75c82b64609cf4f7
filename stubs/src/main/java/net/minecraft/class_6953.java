// Stand-in for the game's NoiseRouter (class_6953): the density functions a noise generator samples.
package net.minecraft;

public record class_6953(
        class_6910 comp_414,
        class_6910 comp_415,
        class_6910 comp_416,
        class_6910 comp_417,
        class_6910 comp_420,
        class_6910 comp_539,
        class_6910 comp_484,
        class_6910 comp_423,
        class_6910 comp_424,
        class_6910 comp_485,
        class_6910 comp_4450,
        class_6910 comp_487,
        class_6910 comp_428,
        class_6910 comp_429,
        class_6910 comp_430
) {
}
