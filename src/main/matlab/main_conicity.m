function lambda = main_conicity(wheel, rail, gauge, back2back, inclination, amplitude)
%MAIN_CONICITY Equivalent conicity of a wheelset on straight track.
%   LAMBDA = MAIN_CONICITY(WHEEL, RAIL, GAUGE, BACK2BACK, INCLINATION, AMPLITUDE)
%   WHEEL is n-by-2 [y r] in mm: y outward from the inner face of the wheel, r the radius
%   relative to the nominal rolling radius. RAIL is m-by-2 [y z] in mm: y outward from the
%   gauge point, z the height. GAUGE and BACK2BACK are in mm, INCLINATION is the rail's
%   slope (0.025 for 1:40) and AMPLITUDE the lateral amplitude of the wheelset in mm.
%   A profile may also be the name of a file of two columns, and the others text.
%   LAMBDA comes from the harmonic linearisation of the rolling radius difference; with
%   no output asked for, it is printed.
wheel = profile(wheel);
rail = profile(rail);
gauge = number(gauge);
back2back = number(back2back);
inclination = number(inclination);
amplitude = number(amplitude);
% The rails lean toward the track centre: the rail is turned about its origin, field side up.
a = atan(inclination);
rail = rail * [cos(a) sin(a); -sin(a) cos(a)];
u = min(rail(:, 1)):0.01:max(rail(:, 1));
z = interp1(rail(:, 1), rail(:, 2), u);
phi = 2 * pi * (0:63)' / 64;
s = amplitude * sin(phi);
offset = (gauge - back2back) / 2;
dr = rolling_radius(wheel, u, z, offset - s) - rolling_radius(wheel, u, z, offset + s);
lambda = mean(dr .* sin(phi) / amplitude);
if nargout == 0
  fprintf('%.4f\n', lambda);
end
end

function r = rolling_radius(wheel, u, z, shift)
% The wheel radius at the contact point, for each wheel position u + shift over the rail:
% the point where wheel radius plus rail height is largest.
r = interp1(wheel(:, 1), wheel(:, 2), u + shift);
[~, i] = max(r + z, [], 2);
r = r(sub2ind(size(r), (1:numel(shift))', i));
end

function p = profile(p)
if ischar(p)
  p = load(p);
end
end

function x = number(x)
if ischar(x)
  x = str2double(x);
end
end
