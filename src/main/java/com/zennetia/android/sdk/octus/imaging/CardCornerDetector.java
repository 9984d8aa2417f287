/*
 * Turns a corner model's output into a checked quadrilateral. process reads four float triples
 * from the output buffer into corners and maps each corner's first two values through the given
 * Matrix. It then takes their integer bounding box and sorts the corners by angle around their
 * centroid. The sorted polygon must pass sumOfAngles and then isConvex, either as sorted or with
 * its winding reversed, before a DetectedDocument is added to results and returned; otherwise an
 * empty one is returned. init must run first because it allocates corners.
 */
package com.zennetia.android.sdk.octus.imaging;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.IntStream;

public class CardCornerDetector extends ImageProcessor2 {


  public float[] corners;

  public List<DetectedDocument> results = new LinkedList<>();


  @Override
  public DetectedDocument process(ByteBuffer output, Matrix matrix, int rotation) {
    Long tsLong = System.currentTimeMillis();
    results.clear();
    List<Vertex> list = new ArrayList<>();
    int numClasses = 3;
    int numResults = 4;
    // Each getFloat advances the buffer, so the buffer must be positioned at the first value with
    // at least 12 floats (48 bytes) remaining, and corners needs at least 12 entries.
    for (int i = 0; i < numResults; ++i) {
      for (int j = 0; j < numClasses; ++j) {
        float value = output.getFloat();
        corners[i * numClasses + j] = value;
      }
    }


    // only the first triple of each result is read as a corner
    for (int i = 0; i < numResults; ++i) {
      for (int j = 0; j < numClasses; j += numClasses) {
        int start = i * numClasses + j;
        Vertex corner = new Vertex(corners[start], corners[start + 1], corners[start + 2]);
        float[] point = new float[2];
        point[0] = corner.x;
        point[1] = corner.y;
        // mapPoints rewrites the array in place, and the mapped coordinates are then truncated, so
        // 12.7 becomes 12.
        matrix.mapPoints(point);
        corner.x = (int) point[0];
        corner.y = (int) point[1];
        corner.toString();
        list.add(corner);
      }
     }

    // Flattens the vertices to x0, y0, x1, y1 and so on for the Polygon constructor.
    int[] points = list.stream().flatMapToInt(CardCornerDetector::toIntStream).toArray();

    Polygon polygon = new Polygon(points);

    //calculate the bounding box coordinates from polygon
    int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE,
            maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
    List<IntPoint> intPoints = polygon.points.list;
    for (int i = 0; i < intPoints.size(); i++) {
      IntPoint intPoint = intPoints.get(i);
      if (intPoint.x < minX)
        minX = intPoint.x;
      if (intPoint.x > maxX)
        maxX = intPoint.x;
      if (intPoint.y < minY)
        minY = intPoint.y;
      if (intPoint.y > maxY)
        maxY = intPoint.y;
    }

    String vertices = Arrays.toString(list.toArray());
    //corner sorting
    Polygon sortedPoly = sortCorners(list);
    String vertices1 = Arrays.toString(list.toArray());

    long startTime = System.currentTimeMillis();

    // validate the quadrilateral angles
    boolean sumOfAnglesPassed = sumOfAngles(sortedPoly);

    // sortCorners also sorts list in place, so the contour stored with a result is in sorted
    // order, not the model's output order.
    if (sumOfAnglesPassed) {
      // validate convexity, reversing the corner order if it fails
      boolean convex = sortedPoly.isConvex();
      boolean clockwise = sortedPoly.isClockwise();
      if (!convex) {
        // Swapping index j with len - j for j from 1 to len / 2 keeps point 0 and reverses the
        // rest, turning p0 p1 p2 p3 into p0 p3 p2 p1. A second pass restores the original order.
        for (int i = 0; i < 2; i++) {
          final int len = sortedPoly.points.size;
          final int count = (sortedPoly.points.size / 2);
          for (int j = 1; j <= count; j++) {
            final IntPoint temp = sortedPoly.points.data[j];
            sortedPoly.points.data[j] = sortedPoly.points.data[len - j];
            sortedPoly.points.data[len - j] = temp;
          }
          final boolean convex0 = sortedPoly.isConvex();
          String pointList1 = Arrays.toString(sortedPoly.points.list.toArray());
          if (sortedPoly.isConvex()) {
            // The box is widened by one on the right and bottom so the maximum pixel lies inside:
            // x from 10 to 20 gives left 10 and right 21.
            addResult(results, new RectF(minX, minY, maxX + 1, maxY + 1), list);
            break;
          }
        }
      }
      else {
        addResult(results, new RectF(minX, minY, maxX + 1, maxY + 1), list);
      }
    }
    Long tsLong2 = System.currentTimeMillis();
    long ts = tsLong2 -tsLong;
    if (!(results.size() > 0)) {
      // Returned when the angle or convexity checks reject the corners: id 0, a zero box and no
      // contour.
      return new DetectedDocument("0", new RectF(0, 0, 0, 0), Collections.<Vertex>emptyList()); //empty result
    }
    return results.get(0);
  }

  /**
   * atan2 takes the x difference first, so angles are measured from the +y axis and then shifted
   * into 0 to 360. Used as a comparator, the result is negative when a's angle is larger, so
   * corners sort by descending angle. With center (0, 0), a = (1, 0) lies at 90 and b = (0, 1) at
   * 0, giving -90, so a comes first. Differences under one degree truncate to 0 and count as
   * equal.
   */
  public static int angleDelta(Point center, Vertex a, Vertex b) {
    double rotationOffset = 360.0;
    double angleA = Math.toDegrees(Math.atan2(a.x - center.x, a.y - center.y));
    angleA = (angleA + rotationOffset) % rotationOffset;
    double angleB = Math.toDegrees(Math.atan2(b.x - center.x, b.y - center.y));
    angleB = (angleB + rotationOffset) % rotationOffset;
    return (int) (angleB - angleA);
  }

  /**
   * The centroid uses integer division, so an empty list throws ArithmeticException. After
   * sorting, rotating by -1 moves the first corner to the end, so a b c d becomes b c d a.
   */
  public Polygon sortCorners(List<Vertex> corners) {
    int totalX = 0;
    int totalY = 0;
    for (final Vertex point : corners) {
      totalX += point.x;
      totalY += point.y;
    }

    Point center = new Point(0, 0);
    center.x = totalX / corners.size();
    center.y = totalY / corners.size();

    Collections.sort(corners, (a, b) -> angleDelta(center, a, b));
    Collections.rotate(corners, -1);
    int[] points = new int[corners.size() * 2];

    for (int i = 0; i < corners.size(); i++) {
      Vertex tempPoint = corners.get(i);
      points[i * 2] = (int) tempPoint.x;
      points[i * 2 + 1] = (int) tempPoint.y;
    }
    return new Polygon(points);
  }

  /**
   * Must be called before process. The array is sized to the model output's numClasses times
   * numResults.
   */
  public void init(ModelInfo modelInfo) {
      frameSource = modelInfo;
    corners = new float[frameSource.modelInfoOutput.numClasses * frameSource.modelInfoOutput.numResults];
  }

  // every corner angle must be near 90 degrees and their sum near 360
  private boolean sumOfAngles(Polygon polygon) {
    // Edge i runs from point i to point i + 1, with the last edge wrapping to point 0. Each angle
    // is taken between consecutive edges and converted from radians to degrees. Any angle outside
    // 75 to 105 fails at once. Angles of 80, 100, 80 and 100 sum to 360 and pass, while four
    // angles of 95 each pass on their own but sum to 380 and fail.
    List<LineSegment> edges = new ArrayList<>();
    for (int i = 0; i < polygon.points.size; i++) {
      LineSegment edge;
    if (i == polygon.points.size - 1) {
    IntPoint startPoint = polygon.getPoint(i);
    IntPoint endPoint = polygon.getPoint(0);
    edge = new LineSegment();
    edge.start = startPoint;
    edge.end = endPoint;

    } else {
    IntPoint startPoint = polygon.getPoint(i);
    IntPoint endPoint = polygon.getPoint(i + 1);
    edge = new LineSegment();
    edge.start = startPoint;
    edge.end = endPoint;

    }
    edges.add(edge);
    }

    double sumOfAngle = 0.0;
    for (int i = 0; i < edges.size(); i++) {
    LineSegment edge;
    LineSegment nextEdge;

    if (i == edges.size() - 1) {
    edge = edges.get(i);
    nextEdge = edges.get(0);

    } else {
    edge = edges.get(i);
    nextEdge = edges.get(i + 1);
    }

    double angle = ImageTextUtils.angleBetween(edge, nextEdge) * 180 / Math.PI;
    if ((angle < 105) && (angle > 75)) {
    sumOfAngle += angle;
    } else {
    return false;

    }
  }
    long endTime = System.currentTimeMillis();
    if ((sumOfAngle < 365) && (sumOfAngle > 355)) {
      return true;
    } else {
      return false;
    }
  }

  public static IntStream toIntStream(Vertex vertex) {
    return IntStream.of((int) vertex.x, (int) vertex.y);
  }

  /**
   * The id is always the string 0.
   */
  public final void addResult(List<DetectedDocument> documents, RectF location, List<Vertex> contour) {
    documents.add(new DetectedDocument("" + 0, location, contour));
  }
}
