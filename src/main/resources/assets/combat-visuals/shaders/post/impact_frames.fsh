#version 150

// A high-contrast frame: light pixels take Tint, dark ones go black; Invert 1 swaps the two.
uniform sampler2D InSampler;

layout(std140) uniform ImpactConfig {
    vec4 Tint;
    float Invert;
};

in vec2 texCoord;

out vec4 fragColor;

void main() {
    float light = step(0.5, dot(texture(InSampler, texCoord).rgb, vec3(0.299, 0.587, 0.114)));
    fragColor = vec4(Tint.rgb * abs(light - Invert), 1.0);
}
